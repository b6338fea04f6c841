/*
 * Wraps one book's AuthorWord entries, the same type that WordDao persists to author_word.
 */
package com.garrolin.libservice.server.entity.read.result;

import com.garrolin.libservice.server.entity.read.AuthorWord;

import java.util.List;

/**
 * 一本书的作者的话
 */
public class WordResult {
    private List<AuthorWord> list;

    public List<AuthorWord> getList() {
        return list;
    }
}
