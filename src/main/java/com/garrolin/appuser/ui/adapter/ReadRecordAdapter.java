/*
 * Shows a paged reading-history list, one row per ReadHistory, with load-more support. convert
 * loads the cover image, shows a marker for manga entries, and fills in the name, author and
 * last-read chapter. It then styles the action button by whether the book is on the shelf. The
 * night-mode flag is read once in the constructor and reused for every row.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.ReadHistory;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 阅读记录适配器
 */
public class ReadRecordAdapter extends BaseAdapter<ReadHistory, ReadRecordAdapter.ViewHolder> implements LoadMoreModule {

    private boolean nightMode;

    public ReadRecordAdapter(@NonNull Context context) {
        super(context, R.layout.user_read_record);
        // Read only here, so a theme change made after the adapter is created does not change row
        // colors until a new adapter is built.
        nightMode = ThemeManager.getInstance().isNight();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ReadHistory readRecord) {
        ImageLoader2.with(getContext()).load(readRecord.getImgUrl(), 6).into(viewHolder.ivPoster);
        // GONE rather than INVISIBLE, so rows that are not manga reserve no space for the marker.
        viewHolder.ivManga.setVisibility(readRecord.isManga() ? View.VISIBLE : View.GONE);
        viewHolder.tvName.setText(readRecord.getBookName());
        viewHolder.tvAuthor.setText(readRecord.getAuthorName());
        viewHolder.tvDesc.setText(readRecord.getReadChapterName());
        // Books on the shelf read "继续阅读" ("continue reading") with the gradient background; other
        // books read "加入书架" ("add to shelf") with the stroke background.
        viewHolder.tvOption.setText(readRecord.isShelf() ? "继续阅读" : "加入书架");
        viewHolder.tvOption.setBackgroundResource(readRecord.isShelf() ? R.drawable.bg_style_gradient_14 : R.drawable.bg_style_stroke_14);
        // For books on the shelf, the color is text_white_night at night and color_white by day.
        // For books not on the shelf, it is text_style_night at night and text_style by day.
        viewHolder.tvOption.setTextColor(ContextCompat.getColor(getContext(), readRecord.isShelf() ? nightMode ? R.color.text_white_night : R.color.color_white : nightMode ? R.color.text_style_night : R.color.text_style));
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.iv_manga)
        ImageView ivManga;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_option)
        TextView tvOption;
        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
