/*
 * Feeds a RecyclerView bookshelf of Shelf items and draws every row either as a vertical list row
 * or as a grid cell, depending on layoutType. Every position reports the same view type, so
 * changing layoutType and refreshing makes onCreateDefViewHolder build holders of the other kind,
 * each bound through ButterKnife. convert fills a row from one Shelf: the add entry, or a book,
 * recommended book or group, followed by day or night colours, one promotion tag and up to four
 * child covers for groups. Selection is a list of indices; toggleSelection, selectAll and
 * clearSelection edit it, and convert reads it when marking check boxes.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.component.ShelfIconTextView;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.util.time.TimeFormatUtil;
import com.garrolin.libbase.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架适配器
 */
public class ShelfAdapter extends BaseMultiAdapter<Shelf, BaseViewHolder> {
    /**
     * Returned as the view type for every position: 1 picks the vertical row and any other value
     * picks the grid cell.
     */
    private int layoutType = 1;
    public static final int VIEW_TYPE_VERTICAL = 1;  // 列表模式
    public static final int VIEW_TYPE_GRID = 2;      // 网格模式
    /**
     * Holds indices into getData(), not items, so after an insert or removal a stored index refers
     * to whatever item now sits at that position.
     */
    private List<Integer> selectedPositions = new ArrayList<>();//选中的书籍位置列表
    /**
     * When true, every book row shows its check box, and every row hides its option icon.
     */
    private boolean selectMode; // 编辑模式

    /**
     * night seeds the inherited isNight flag, which picks every day or night resource in convert.
     */
    public ShelfAdapter(Context context, boolean night) {
        super(context);
        isNight = night;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_VERTICAL builds the list row; every other view type falls through to the
        // grid cell.
        if (viewType == VIEW_TYPE_VERTICAL) {
            return new VerticalViewHolder(getItemView(R.layout.user_shell_vertical, parent));
        } else {
            return new GridViewHolder(getItemView(R.layout.user_shell_grid, parent));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // All rows share one type, so list rows and grid cells never mix; switching needs
        // setLayoutType and its full refresh.
        return layoutType;
    }

    /**
     * 多选事件
     */
    public void toggleSelection(int position) {
        // Adds the index if it is absent and removes it if present, so toggling 2 twice leaves the
        // list as it was.
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
        } else {
            // Boxing matters here: remove(int) would delete the element at that index, while
            // remove(Object) deletes the stored value equal to position.
            selectedPositions.remove(Integer.valueOf(position));
        }
        // A full refresh rather than a single-item change, so every check box and mask is
        // recomputed.
        notifyDataSetChanged();
    }

    /**
     * 清除已选择数据
     */
    public void clearSelection() {
        // No refresh is issued, so visible check marks keep their old state until something
        // rebinds the rows.
        selectedPositions.clear();
    }

    public List<Integer> getSelectedPositions() {
        // The live list is handed out, so a caller that modifies it changes the adapter's
        // selection directly.
        return selectedPositions;
    } // 获取已选择数据

    public int getSelectedCount() {
        return selectedPositions.size();
    } // 获取已选择数据个数

    public boolean isAllSelected() {
        // Compares counts only; with no data and nothing selected this returns true.
        return selectedPositions.size() == getData().size();
    } // 已选择数据是否为全部

    public void setNightMode(boolean nightMode) {
        // Nothing is read from ThemeManager here; the given flag alone decides the colours on the
        // rebind that follows.
        isNight = nightMode;
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelect) {
        if (isSelect) {
            // Rebuilds the list from scratch so no index appears twice; with 3 items it becomes
            // [0, 1, 2].
            selectedPositions.clear();
            if (!getData().isEmpty()) {
                for (int i = 0; i < getData().size(); i++) {
                    selectedPositions.add(i);
                }
            }
        } else {
            // Deselecting empties the list; both paths then refresh so the check boxes follow.
            selectedPositions.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     */
    public void setSelectMode(boolean selectMode) {
        // The rebind shows or hides check boxes and option icons in every row, but the stored
        // selection is kept.
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * 设置列表或网格显示，并刷新夜间模式
     */
    public void setLayoutType(int layoutType) {
        // Any int is accepted; only 1 yields vertical rows.
        this.layoutType = layoutType;
        // Night mode is taken from ThemeManager here, replacing whatever setNightMode or the
        // constructor supplied.
        isNight = ThemeManager.getInstance().isNight();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Shelf shelf) {
        // The holder's class, not layoutType, decides the branch, so a row is always filled with
        // the fields its own layout has.
        if (holder instanceof VerticalViewHolder) {
            VerticalViewHolder vHolder = (VerticalViewHolder) holder;
            // The add entry hides the cover but keeps its space (INVISIBLE) and removes the
            // recommendation label; its frame, icon and background follow isNight.
            if (shelf.isBtnAdd()) {
                vHolder.llAdd.setVisibility(View.VISIBLE);
                vHolder.ivPoster.setVisibility(View.INVISIBLE);
                vHolder.tvRec.setVisibility(View.GONE);
                vHolder.rlAdd.setBackgroundResource(isNight ? R.drawable.bg_white_stroke_8_night : R.drawable.bg_white_stroke_8);
                vHolder.ivAddVertical.setBackgroundResource(isNight ? R.drawable.user_shelf_add_night : R.drawable.user_shelf_add);
                vHolder.llAdd.setBackgroundColor(ContextCompat.getColor(getContext(), isNight ? R.color.color_white_night : R.color.color_white));
            } else {
                // Book rows set the cover and add-block visibility explicitly, undoing add-entry
                // state that a recycled holder may carry.
                vHolder.tvRec.setVisibility(shelf.isRec() ? View.VISIBLE : View.GONE);
                vHolder.ivPoster.setVisibility(View.VISIBLE);
                vHolder.llAdd.setVisibility(View.GONE);
                // setIconText receives the top flag together with the name.
                vHolder.tvTitle.setIconText(shelf.getBookName(), shelf.isTop());
                // A group has no single cover, so its poster shows the day or night group
                // background, picked from ThemeManager rather than from isNight.
                if (shelf.isGroup()) {
                    ImageLoader2.with(context)
                            .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 8)
                            .into(vHolder.ivPoster);
                } else {
                    ImageLoader2.with(context)
                            .load(shelf.getImgUrl(), 8)
                            .into(vHolder.ivPoster);
                }
                // diff stays 0 unless both timestamps are non-empty; the unit 1000 asks
                // TimeUtils.getTimeSpan for the span between update time and read time in seconds.
                long diff = 0L;
                if (!TextUtils.isEmpty(shelf.getLatestUpdateTime()) && !TextUtils.isEmpty(shelf.getLatestReadTime())) {
                    diff = TimeUtils.getTimeSpan(shelf.getLatestUpdateTime(), shelf.getLatestReadTime(), 1000);
                }
                // The dot shows only for a positive span; empty timestamps, or a zero or negative
                // span, hide it.
                if (diff > 0) {
                    vHolder.viewDot.setVisibility(View.VISIBLE);
                } else {
                    vHolder.viewDot.setVisibility(View.GONE);
                }
                // The subtitle depends on the kind of entry. A recommended book shows its first
                // category and getEndString joined by " · ". A group shows its child count, e.g. 3
                // children give "3本" and a null list gives "0本". Any other book shows the
                // formatted read time, "看过" and the chapter name.
                if (shelf.isRec()) {
                    vHolder.tvUpdate.setText(shelf.getFirstClassifyName() + " · " + shelf.getEndString());
                } else if (shelf.isGroup()) {
                    // The author line is blanked for groups.
                    vHolder.tvAuthor.setText("");
                    int bookCount = 0;
                    if(shelf.getChildList() != null){
                        bookCount = shelf.getChildList().size();
                    }
                    vHolder.tvUpdate.setText(bookCount + "本");
                } else {
                    vHolder.tvUpdate.setText(TimeFormatUtil.format(shelf.getLatestReadTime()) + "看过" + shelf.getReadChapterName());
                }
                vHolder.ivSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                // getAdapterPosition is matched against the stored indices, so the check mark
                // follows the row's current position in the adapter.
                vHolder.ivSelect.setSelected(selectedPositions.contains(vHolder.getAdapterPosition()));
            }
            // Colours are applied after both branches, so add entries and books alike switch with
            // isNight.
            vHolder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            vHolder.tvUpdate.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            vHolder.tvAuthor.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            vHolder.tvRec.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
            vHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
            // The tag is hidden first so that a recycled row drops an old tag. Each following flag
            // that holds overwrites text and background, so the last true one wins. Free beats
            // limited-free, member, full and limited discount; e.g. a limited-discount book also
            // marked free shows "免费".
            vHolder.tvTag.setVisibility(View.GONE);
            if (shelf.isLimitDiscount()) {
                vHolder.tvTag.setVisibility(View.VISIBLE);
                // The value of getDiscountInt is shown followed by " 折".
                vHolder.tvTag.setText(shelf.getDiscountInt() + " 折");
                vHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
            }
            if (shelf.isFull()) {
                vHolder.tvTag.setVisibility(View.VISIBLE);
                vHolder.tvTag.setText("全本" + shelf.getFullDiscountString() + "折");
                vHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount);
            }
            if(shelf.isMember()) {
                vHolder.tvTag.setVisibility(View.VISIBLE);
                vHolder.tvTag.setText("畅读");
                vHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member);
            }
            if (shelf.isLimitFree()) {
                vHolder.tvTag.setVisibility(View.VISIBLE);
                vHolder.tvTag.setText("限免");
                vHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
            }
            if (shelf.isFree()) {
                vHolder.tvTag.setVisibility(View.VISIBLE);
                vHolder.tvTag.setText("免费");
                vHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
            }
            vHolder.ivManga.setVisibility(shelf.isManga() ? View.VISIBLE : View.GONE);
            // Select mode swaps the option icon for the check box.
            vHolder.ivOption.setVisibility(selectMode ? View.GONE : View.VISIBLE);
            // The four-cover strip is shown only for groups.
            vHolder.llGroup.setVisibility(shelf.isGroup() ? View.VISIBLE : View.GONE);
            if(shelf.isGroup()) {
                // Each of the four slots first receives the day or night group background.
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(vHolder.ivGroup1);
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(vHolder.ivGroup2);
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(vHolder.ivGroup3);
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(vHolder.ivGroup4);
                // Then a second load runs for each slot that has a child. With two children, slots
                // 1 and 2 get the first two child covers, while slots 3 and 4 keep only the
                // background. Children past the fourth are not drawn.
                List<Shelf> childList = shelf.getChildList();
                if(childList != null) {
                    if(childList.size() > 0) {
                        ImageLoader2.with(context)
                                .load(childList.get(0).getImgUrl(), 3)
                                .into(vHolder.ivGroup1);
                    }
                    if(childList.size() > 1) {
                        ImageLoader2.with(context)
                                .load(childList.get(1).getImgUrl(), 3)
                                .into(vHolder.ivGroup2);
                    }
                    if(childList.size() > 2) {
                        ImageLoader2.with(context)
                                .load(childList.get(2).getImgUrl(), 3)
                                .into(vHolder.ivGroup3);
                    }
                    if(childList.size() > 3) {
                        ImageLoader2.with(context)
                                .load(childList.get(3).getImgUrl(), 3)
                                .into(vHolder.ivGroup4);
                    }
                }
            }
        } else {
            GridViewHolder gHolder = (GridViewHolder) holder;
            // The grid add entry hides title, subtitle and dot with INVISIBLE, so the cell keeps
            // its size.
            if (shelf.isBtnAdd()) {
                gHolder.rlAdd.setVisibility(View.VISIBLE);
                gHolder.tvTitle.setVisibility(View.INVISIBLE);
                gHolder.tvUpdate.setVisibility(View.INVISIBLE);
                gHolder.viewDot.setVisibility(View.INVISIBLE);
                gHolder.ivPoster.setVisibility(View.INVISIBLE);
                gHolder.tvRec.setVisibility(View.GONE);
                gHolder.rlAdd.setBackgroundResource(isNight ? R.drawable.bg_white_stroke_8_night : R.drawable.bg_white_stroke_8);
                gHolder.ivAddGrid.setImageResource(isNight ? R.drawable.user_shelf_add_night : R.drawable.user_shelf_add);
            } else {
                // These lines make visible what the add branch hid, since a holder can be reused
                // for either kind of entry.
                gHolder.tvRec.setVisibility(shelf.isRec() ? View.VISIBLE : View.GONE);
                gHolder.ivPoster.setVisibility(View.VISIBLE);
                gHolder.rlAdd.setVisibility(View.GONE);
                gHolder.tvTitle.setVisibility(View.VISIBLE);
                gHolder.tvUpdate.setVisibility(View.VISIBLE);
                gHolder.viewDot.setVisibility(View.VISIBLE);
                gHolder.tvTitle.setIconText(shelf.getBookName(), shelf.isTop());
                if (shelf.isGroup()) {
                    ImageLoader2.with(context)
                            .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 8)
                            .into(gHolder.ivPoster);
                } else {
                    ImageLoader2.with(context)
                            .load(shelf.getImgUrl(), 8)
                            .into(gHolder.ivPoster);
                }
                long diff = 0L;
                if (!TextUtils.isEmpty(shelf.getLatestUpdateTime()) && !TextUtils.isEmpty(shelf.getLatestReadTime())) {
                    diff = TimeUtils.getTimeSpan(shelf.getLatestUpdateTime(), shelf.getLatestReadTime(), 1000);
                }
                // This decision replaces the VISIBLE set a few lines above, so the dot depends
                // only on the span.
                if (diff > 0) {
                    gHolder.viewDot.setVisibility(View.VISIBLE);
                } else {
                    gHolder.viewDot.setVisibility(View.GONE);
                }
                if (shelf.isRec()) {
                    gHolder.tvUpdate.setText(shelf.getFirstClassifyName() + " · " + shelf.getEndString());
                }  else if (shelf.isGroup()) {
                    int bookCount = 0;
                    if(shelf.getChildList() != null){
                        bookCount = shelf.getChildList().size();
                    }
                    gHolder.tvUpdate.setText(bookCount + "本");
                } else {
                    // The grid subtitle for a plain book carries the read time and "看过" without
                    // the chapter name.
                    gHolder.tvUpdate.setText(TimeFormatUtil.format(shelf.getLatestReadTime()) + "看过");
                }
                gHolder.ivSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                // The grid checks getLayoutPosition and the list checks getAdapterPosition; both
                // are compared with the same stored indices.
                gHolder.ivSelect.setSelected(selectedPositions.contains(gHolder.getLayoutPosition()));
                // The mask covers a selected cover whether or not select mode is on, since only
                // the stored selection is tested.
                gHolder.ivMask.setVisibility(selectedPositions.contains(gHolder.getLayoutPosition()) ? View.VISIBLE : View.GONE);
            }
            gHolder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            gHolder.tvUpdate.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            gHolder.tvRec.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
            gHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
            // Same precedence as in the list row: the last matching flag decides the tag, so free
            // wins over all others.
            gHolder.tvTag.setVisibility(View.GONE);
            if (shelf.isLimitDiscount()) {
                gHolder.tvTag.setVisibility(View.VISIBLE);
                gHolder.tvTag.setText(shelf.getDiscountInt() + " 折");
                gHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
            }
            if (shelf.isFull()) {
                gHolder.tvTag.setVisibility(View.VISIBLE);
                gHolder.tvTag.setText("全本" + shelf.getFullDiscountString() + "折");
                gHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount);
            }
            if (shelf.isMember()) {
                gHolder.tvTag.setVisibility(View.VISIBLE);
                gHolder.tvTag.setText("畅读");
                gHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member);
            }
            if (shelf.isLimitFree()) {
                gHolder.tvTag.setVisibility(View.VISIBLE);
                gHolder.tvTag.setText("限免");
                gHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
            }
            if (shelf.isFree()) {
                gHolder.tvTag.setVisibility(View.VISIBLE);
                gHolder.tvTag.setText("免费");
                gHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
            }
            gHolder.ivManga.setVisibility(shelf.isManga() ? View.VISIBLE : View.GONE);
            gHolder.ivOption.setVisibility(selectMode ? View.GONE : View.VISIBLE);
            gHolder.llGroup.setVisibility(shelf.isGroup() ? View.VISIBLE : View.GONE);
            // Group covers are filled as in the list row: the background goes into all four slots,
            // then up to four child covers follow.
            if(shelf.isGroup()) {
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(gHolder.ivGroup1);
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(gHolder.ivGroup2);
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(gHolder.ivGroup3);
                ImageLoader2.with(context)
                        .load(ThemeManager.getInstance().isNight() ? R.drawable.user_bg_group_night : R.drawable.user_bg_group, 3)
                        .into(gHolder.ivGroup4);
                List<Shelf> childList = shelf.getChildList();
                if(childList != null) {
                    if(childList.size() > 0) {
                        ImageLoader2.with(context)
                                .load(childList.get(0).getImgUrl(), 3)
                                .into(gHolder.ivGroup1);
                    }
                    if(childList.size() > 1) {
                        ImageLoader2.with(context)
                                .load(childList.get(1).getImgUrl(), 3)
                                .into(gHolder.ivGroup2);
                    }
                    if(childList.size() > 2) {
                        ImageLoader2.with(context)
                                .load(childList.get(2).getImgUrl(), 3)
                                .into(gHolder.ivGroup3);
                    }
                    if(childList.size() > 3) {
                        ImageLoader2.with(context)
                                .load(childList.get(3).getImgUrl(), 3)
                                .into(gHolder.ivGroup4);
                    }
                }
            }
        }
    }


    /**
     * List-row holder. ButterKnife fills these fields by their R2 ids, so each field must keep the
     * name and type its binding assigns.
     */
    public static class VerticalViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_select)
        ImageView ivSelect;
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        @BindView(R2.id.tv_title)
        ShelfIconTextView tvTitle;
        @BindView(R2.id.view_dot)
        View viewDot;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;
        @BindView(R2.id.tv_update)
        TextView tvUpdate;
        @BindView(R2.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R2.id.ll_add)
        LinearLayout llAdd;
        @BindView(R2.id.tv_rec)
        TextView tvRec;
        @BindView(R2.id.iv_add_vertical)
        ImageView ivAddVertical;
        @BindView(R2.id.iv_manga)
        ImageView ivManga;
        @BindView(R2.id.iv_option)
        ImageView ivOption;
        @BindView(R2.id.tv_tag)
        TextView tvTag;
        @BindView(R2.id.iv_group_1)
        ImageView ivGroup1;
        @BindView(R2.id.iv_group_2)
        ImageView ivGroup2;
        @BindView(R2.id.iv_group_3)
        ImageView ivGroup3;
        @BindView(R2.id.iv_group_4)
        ImageView ivGroup4;
        @BindView(R2.id.ll_group)
        LinearLayout llGroup;

        public VerticalViewHolder(View view) {
            super(view);
            // bind runs after super, so the fields are ready before convert first uses the holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid-cell holder. Unlike the list row it also has a mask over the cover, a poster frame and
     * a grid add icon, and it has no author line or add block.
     */
    public static class GridViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.iv_mask)
        MyImageView ivMask;
        @BindView(R2.id.iv_select)
        ImageView ivSelect;
        @BindView(R2.id.rl_poster)
        RelativeLayout rlPoster;
        @BindView(R2.id.tv_title)
        ShelfIconTextView tvTitle;
        @BindView(R2.id.tv_update)
        TextView tvUpdate;
        @BindView(R2.id.view_dot)
        View viewDot;
        @BindView(R2.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R2.id.tv_rec)
        TextView tvRec;
        @BindView(R2.id.iv_add_grid)
        ImageView ivAddGrid;
        @BindView(R2.id.tv_tag)
        TextView tvTag;
        @BindView(R2.id.iv_manga)
        ImageView ivManga;
        @BindView(R2.id.iv_option)
        ImageView ivOption;
        @BindView(R2.id.iv_group_1)
        ImageView ivGroup1;
        @BindView(R2.id.iv_group_2)
        ImageView ivGroup2;
        @BindView(R2.id.iv_group_3)
        ImageView ivGroup3;
        @BindView(R2.id.iv_group_4)
        ImageView ivGroup4;
        @BindView(R2.id.ll_group)
        LinearLayout llGroup;

        public GridViewHolder(View view) {
            super(view);
            // Fields are bound once, when the holder is created, and then reused for every item
            // the cell shows.
            ButterKnife.bind(this, view);
        }
    }
}
