/*
 * Lists book collections as cards with author, time, notes, up to four book covers and share,
 * comment and collect counters, and pages through LoadMoreModule. With no payloads, convert does a
 * full bind. With a payload refresh it rewrites only the counters and collect state. Both paths
 * then rebuild the cover strip and reapply day or night colours. The theme flag is read when the
 * adapter is built and changes only through setNightMode, which redraws every row. Tapping a
 * card's option icon reports ownership, the icon's top, the data index and the list id to the
 * registered OnOptionClickListener.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.ui.adapter.helper.ImageGridAdapter;
import com.garrolin.libbase.base.adapter.BasePayloadAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

public class CollectionAdapter extends BasePayloadAdapter<CollectionList, CollectionAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * Optional. While it is null, taps on the option icon do nothing.
     */
    private OnOptionClickListener optionListener;
    /**
     * Taken from the theme manager when the adapter is created. Later theme changes reach the rows
     * only through setNightMode.
     */
    private boolean nightMode = ThemeManager.getInstance().isNight();

    public CollectionAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_collection);
    }

    @Override
    protected void convert(ViewHolder holder, CollectionList item, List<?> payloads) {
        // A null payload list means a full bind. Any non-null list takes the partial branch, which
        // leaves name, time, notes, title, avatar and the option click untouched.
        if (payloads == null) {
            holder.tvName.setText(item.getNickName());
            // Example: the formatted creation time followed by " · 共" and the book count, so a
            // list with 5 books ends in "共5本".
            holder.tvTime.setText(TimeFormatter.formatTime(item.getCreateTime()) + " · 共" + item.getBookCount() + "本");
            holder.tvContent.setText(item.getListNotes());
            holder.tvTitle.setText(item.getListName());
            holder.ivHead.setUserInfoWithAuthor(item.getImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
            // A zero count shows the action word instead of a number: 12 collects shows "12", 0
            // shows "收藏".
            holder.tvStar.setText(item.getCollectCount() != 0 ? String.valueOf(item.getCollectCount()) : "收藏");
            holder.tvShare.setText(item.getShareNum() != 0 ? String.valueOf(item.getShareNum()) : "分享");
            holder.tvTop.setVisibility(View.GONE);
            holder.tvStar.setSelected(item.isCollect());
            holder.tvComment.setText(item.getReplyNum() != 0 ? String.valueOf(item.getReplyNum()) : "评论");
            // The listener is reattached on each full bind so the click refers to this row's item,
            // not one a recycled holder showed before.
            holder.ivOption.setOnClickListener(view -> onOptionIconClick(holder, item, view));
        } else {
            // partial refresh: only the counters and the collect state
            holder.tvStar.setSelected(item.isCollect());
            // The counters use the same zero-to-label fallback as the full bind, so both paths
            // show the same text for the same item.
            holder.tvStar.setText(item.getCollectCount() != 0 ? String.valueOf(item.getCollectCount()) : "收藏");
            holder.tvShare.setText(item.getShareNum() != 0 ? String.valueOf(item.getShareNum()) : "分享");
            holder.tvComment.setText(item.getReplyNum() != 0 ? String.valueOf(item.getReplyNum()) : "评论");
        }

        // The cover strip is rebuilt on both paths. Each bind first sets all four slots to
        // INVISIBLE, which keeps their space, then shows only as many slots as there are books, so
        // a recycled row never shows covers left from another list. Example: three books fill
        // slots 1 to 3 and slot 4 stays invisible. With more than four books, only the first four
        // are shown.
        List<NovelFrame> bookList = item.getBookList();
        if (bookList.size() > 0) {
            holder.llBooks.setVisibility(View.VISIBLE);
            holder.ivList1.setVisibility(View.INVISIBLE);
            holder.ivList2.setVisibility(View.INVISIBLE);
            holder.ivList3.setVisibility(View.INVISIBLE);
            holder.ivList4.setVisibility(View.INVISIBLE);
            holder.tvList1.setVisibility(View.INVISIBLE);
            holder.tvList2.setVisibility(View.INVISIBLE);
            holder.tvList3.setVisibility(View.INVISIBLE);
            holder.tvList4.setVisibility(View.INVISIBLE);
            if (bookList.size() > 0) {
                holder.tvList1.setText(bookList.get(0).getBookName());
                holder.ivList1.setVisibility(View.VISIBLE);
                holder.tvList1.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(bookList.get(0).getImgUrl(), 6).into(holder.ivList1);
            }
            if (bookList.size() > 1) {
                holder.tvList2.setText(bookList.get(1).getBookName());
                holder.ivList2.setVisibility(View.VISIBLE);
                holder.tvList2.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(bookList.get(1).getImgUrl(), 6).into(holder.ivList2);
            }
            if (bookList.size() > 2) {
                holder.tvList3.setText(bookList.get(2).getBookName());
                holder.ivList3.setVisibility(View.VISIBLE);
                holder.tvList3.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(bookList.get(2).getImgUrl(), 6).into(holder.ivList3);
            }
            if (bookList.size() > 3) {
                holder.tvList4.setText(bookList.get(3).getBookName());
                holder.ivList4.setVisibility(View.VISIBLE);
                holder.tvList4.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext()).load(bookList.get(3).getImgUrl(), 6).into(holder.ivList4);
            }
        } else {
            // With no books the whole strip is GONE, which removes its space from the card.
            holder.llBooks.setVisibility(View.GONE);
        }
        // Colours are set on every bind in both branches, because a recycled holder may still
        // carry the other theme's colours.
        if (nightMode) {
            holder.tvName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_night));
            holder.tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.text_888_night));
            holder.tvContent.setTextColor(ContextCompat.getColor(getContext(),R.color.text_888_night));
            holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_night));
            holder.tvList1.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_night));
            holder.tvList2.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_night));
            holder.tvList3.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_night));
            holder.tvList4.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title_night));
            // The icon tint is cleared before the night tint is applied. In day mode it is only
            // cleared, which leaves the icon's own colours.
            holder.ivOption.clearColorFilter();
            holder.ivOption.setColorFilter(ContextCompat.getColor(getContext(),R.color.color_icon_filter));
            holder.llFrame.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_bg_night));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title));
            holder.tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.text_888));
            holder.tvContent.setTextColor(ContextCompat.getColor(getContext(),R.color.text_666));
            holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title));
            holder.ivOption.clearColorFilter();
            holder.tvList1.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title));
            holder.tvList2.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title));
            holder.tvList3.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title));
            holder.tvList4.setTextColor(ContextCompat.getColor(getContext(),R.color.text_title));
            holder.llFrame.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_white));
        }
    }

    /**
     * Fills rect with the icon's visible area in global coordinates, so rect.top tells the caller
     * where the icon sits. The position subtracts the header count to turn the layout position
     * into an index in the data list: layout position 3 with one header gives 2. isMine compares
     * the list owner's id, as a string, with the id from UserManager. TextUtils.equals treats two
     * nulls as equal.
     */
    private void onOptionIconClick(ViewHolder holder, CollectionList item, View view) {
        Rect rect = new Rect();
        holder.ivOption.getGlobalVisibleRect(rect);
        if (optionListener != null) {
            optionListener.onOptionClick(TextUtils.equals(String.valueOf(item.getCmUserId()), UserManager.getInstance().getUserId()), rect.top, holder.getLayoutPosition() - getHeaderLayoutCount(), item.getListId());
        }
    }

    /**
     * Stores the theme flag and redraws all rows so that each convert picks up the new colours.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setOptionListener(OnOptionClickListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Called with isMine, the icon's global top, the data index (headers excluded) and the list
     * id.
     */
    public interface OnOptionClickListener {
        void onOptionClick(boolean isMine, int top, int position, int listId);
    }

    /**
     * Holds the views that ButterKnife binds. The fields stay package-private so the binding class
     * can assign them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        HeaderView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_option)
        ImageView ivOption;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_frame)
        LinearLayout llFrame;
        @BindView(R.id.iv_frame)
        ImageView ivFrame;
        @BindView(R.id.ll_books)
        LinearLayout llBooks;
        @BindView(R.id.iv_list_1)
        MyImageView ivList1;
        @BindView(R.id.iv_list_2)
        MyImageView ivList2;
        @BindView(R.id.iv_list_3)
        MyImageView ivList3;
        @BindView(R.id.iv_list_4)
        MyImageView ivList4;
        @BindView(R.id.tv_list_1)
        TextView tvList1;
        @BindView(R.id.tv_list_2)
        TextView tvList2;
        @BindView(R.id.tv_list_3)
        TextView tvList3;
        @BindView(R.id.tv_list_4)
        TextView tvList4;

        private ImageGridAdapter swipeState = new ImageGridAdapter();

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
