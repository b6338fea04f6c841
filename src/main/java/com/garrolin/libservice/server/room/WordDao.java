/*
 * Room DAO for the author_word table: bulk insert, plus select or delete of every row for one
 * novel_id.
 */
package com.garrolin.libservice.server.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrolin.libservice.server.entity.read.AuthorWord;

import java.util.List;

/**
 * 作者的话（author_word）
 */
@Dao
public interface WordDao {
    /**
     * REPLACE overwrites a row that has the same key instead of failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AuthorWord> words);

    @Query("SELECT * FROM author_word WHERE novel_id = :novelId")
    List<AuthorWord> queryByNovel(String novelId);

    @Query("DELETE FROM author_word WHERE novel_id = :novelId")
    void deleteByNovel(String novelId);
}
