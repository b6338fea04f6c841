/*
 * Feeds PageLoader chapter text from the local cache. It finds the chapter's cached file, fails if
 * the file is absent, decrypts the whole file with the key from ServerConfig, and returns the
 * plain text wrapped in a line reader for layout.
 */
package com.garrolin.appread.component.reading;

import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.StringReader;

/**
 * 章节分页加载：读取已缓存的加密章节文件（CHAPTER_CACHE_DIR/bookId/chapterId[_userId].acg），
 * 用服务器下发的内容密钥解密后交给 PageLoader 排版
 */
public class ChapterPageLoader extends PageLoader {

    public ChapterPageLoader(PageView pageView, String bookId, Chapter chapter) {
        super(pageView, bookId, chapter);
    }

    @Override
    protected BufferedReader openChapterReader(Chapter chapter, String bookId) throws Exception {
        // The path is built from the book id, the chapter id as text and the chapter's pay flag;
        // the other two arguments stay fixed for every chapter here.
        File file = ChapterFileUtil.getChapterFile(bookId, String.valueOf(chapter.getChapterId()), 0, chapter.isPay(), false);
        // A missing file is thrown as FileNotFoundException carrying its path, so no attempt is
        // made to decrypt absent data.
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        String text = CryptoUtils.decrypt(ChapterFileUtil.readFile(file), ServerConfig.get().getKey());
        return new BufferedReader(new StringReader(text));
    }
}
