/*
 * Renders NovelFrame items into the same home_item_novel rows as MoreAdapter, with load-more
 * paging. convert takes the title from getBookName and fills the description, poster, info line
 * and author. It then hides the tag and runs five independent promotion checks in a fixed order,
 * each overwriting the last, so the last true check decides the visible tag. ViewHolder binds its
 * views with ButterKnife in its constructor.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.read.NovelFrame;
import com.garrolin.libservice.util.text.TextFormatter;


public class RepoAdapter extends BaseAdapter<NovelFrame, RepoAdapter.ViewHolder> implements LoadMoreModule {

    public RepoAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_novel);
    }

    @Override
    protected void convert(RepoAdapter.ViewHolder helper, NovelFrame novelRec) {
        helper.tvTitle.setText(novelRec.getBookName());
        helper.tvDesc.setText(novelRec.getNotes());
        ImageLoader2.with(getContext())
                .load(novelRec.getImgUrl(), 8)
                .into(helper.ivPoster);
        // Manga rows show the first-level category and chapter count, e.g. " · X · 45话". Other
        // rows show the second-level category and the formatted word count.
        if (novelRec.isManga()) {
            helper.tvInfo.setText(" · " +
                    novelRec.getFirstClassifyName() + " · " + novelRec.getChapterCount() + "话");
        } else {
            helper.tvInfo.setText(" · " +
                    novelRec.getSecondClassifyName() + " · " + TextFormatter.formatWordCount(novelRec.getWordCount()));
        }
        helper.tvAuthor.setText(novelRec.getAuthorName());
        // Hiding first matters for recycled rows; otherwise a previous item's tag would remain
        // visible.
        helper.tvTag.setVisibility(View.GONE);
        if (novelRec.isLimitDiscount()) {
            helper.tvTag.setVisibility(View.VISIBLE);
            helper.tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
            // For example, a getDiscountInt of 7 gives "7 折".
            helper.tvTag.setText(novelRec.getDiscountInt() + " 折");
        }
        // These are separate ifs rather than else-if, so later matches replace earlier ones. A
        // member item that is also limited-free shows "限免".
        if (novelRec.isFullDiscount()) {
            helper.tvTag.setVisibility(View.VISIBLE);
            helper.tvTag.setText("全本" + novelRec.getFullDiscountString() + "折");
            helper.tvTag.setBackgroundResource(R.drawable.bg_full_discount);
        }
        if (novelRec.isMember()) {
            helper.tvTag.setVisibility(View.VISIBLE);
            helper.tvTag.setBackgroundResource(R.drawable.bg_tag_member);
            helper.tvTag.setText("畅读");
        }
        if (novelRec.isLimitFree()) {
            helper.tvTag.setVisibility(View.VISIBLE);
            helper.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
            helper.tvTag.setText("限免");
        }
        // Checked last, so "免费" wins over every other tag. It reuses the limited-free background.
        if (novelRec.isFree()) {
            helper.tvTag.setVisibility(View.VISIBLE);
            helper.tvTag.setText("免费");
            helper.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
        }

    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_info)
        TextView tvInfo;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;
        @BindView(R2.id.tv_tag)
        TextView tvTag;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Binding here fills the fields before convert uses them.
            ButterKnife.bind(this, view);
        }
    }
}
