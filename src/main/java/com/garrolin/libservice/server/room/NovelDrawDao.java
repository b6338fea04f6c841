/*
 * Room DAO for the novel_draw table: bulk insert, plus select or delete of every row for one
 * novel_id.
 */
package com.garrolin.libservice.server.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrolin.libservice.server.entity.read.NovelDraw;

import java.util.List;

/**
 * 章节插图（novel_draw）
 */
@Dao
public interface NovelDrawDao {
    /**
     * REPLACE overwrites a row that has the same key instead of failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NovelDraw> draws);

    @Query("SELECT * FROM novel_draw WHERE novel_id = :novelId")
    List<NovelDraw> queryByNovel(String novelId);

    @Query("DELETE FROM novel_draw WHERE novel_id = :novelId")
    void deleteByNovel(String novelId);
}
