/*
 * Shows each manga page in one image view that is always as wide as the base class's pageSize. A
 * page with a local copy loads from its file path, and any other page loads from its URL.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrolin.appread.R;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.read.MangaPage;

public class JapMangaAdapter extends BaseMangaAdapter {

    public JapMangaAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_manga_jap);
    }

    @Override
    protected void convert(ViewHolder viewholder, MangaPage mangaPage) {
        // Scale the height so the page keeps its aspect ratio at the given width
        ViewGroup.LayoutParams params = viewholder.ivManga.getLayoutParams();
        params.width = pageSize;
        // The multiplication runs before the division, so integer truncation happens only once;
        // for example pageSize 1080 and a page of 800x1200 give 1080*1200/800 = 1620, and a page
        // width of 0 throws ArithmeticException.
        params.height = params.width * mangaPage.getHeight() / mangaPage.getWidth();
        viewholder.ivManga.setLayoutParams(params);
        if (mangaPage.hasLocal()) ImageLoader.with(getContext()).load(mangaPage.getAbsolutePath()).into(viewholder.ivManga);
        else ImageLoader.with(getContext()).load(mangaPage.getUrl()).into(viewholder.ivManga);
    }
}
