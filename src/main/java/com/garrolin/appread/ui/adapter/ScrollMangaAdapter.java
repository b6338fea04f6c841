/*
 * Lays out each manga page at the adapter-wide pageSize width, with its height scaled to keep the
 * page's aspect ratio. It then loads the image from the local file when one exists, and otherwise
 * from the page's URL.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrolin.appread.R;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.read.MangaPage;

public class ScrollMangaAdapter extends BaseMangaAdapter {

    public ScrollMangaAdapter(@NonNull Context context) {
        super(context, R.layout.read_item_manga);
    }

    @Override
    protected void convert(ViewHolder holder, MangaPage mangaPage) {
        ViewGroup.LayoutParams params = holder.ivManga.getLayoutParams();
        params.width = pageSize;
        // Multiplies before dividing so integer math keeps precision. For example, pageSize 1080
        // and a page of 800x1200 give 1080*1200/800 = 1620. A width of zero throws
        // ArithmeticException.
        params.height = pageSize * mangaPage.getHeight() / mangaPage.getWidth();
        holder.ivManga.setLayoutParams(params);
        if (mangaPage.hasLocal()) {
            ImageLoader.with(getContext())
                    .load(mangaPage.getAbsolutePath())
                    .into(holder.ivManga);
        } else {
            ImageLoader.with(getContext())
                    .load(mangaPage.getUrl())
                    .into(holder.ivManga);
        }
    }
}
