/*
 * Turns LibraryItem entries into RecyclerView rows, using one of ten row layouts, and every row of
 * one adapter uses the same layout. The constructor fixes the layout type and reads the night-mode
 * flag. getDefItemViewType hands that type to the base adapter for every position.
 * onCreateDefViewHolder inflates the matching layout into one of the nested holder classes, and
 * each holder binds its views through ButterKnife in its own constructor. convert then picks a
 * branch by holder class, fills the views from the item and colors the text from the stored night
 * flag.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libservice.server.entity.home.LibraryItem;

public class LibraryAdapter extends BaseMultiAdapter<LibraryItem, BaseViewHolder> {

    /**
     * These are layout type codes 1 through 10. The value passed to the constructor must be one of
     * them, since onCreateDefViewHolder has a layout only for these.
     */
    public static final int TYPE_TAB = 1;
    public static final int TYPE_REC = 2;
    public static final int TYPE_NINE = 3;
    public static final int TYPE_LINEAR = 4;
    public static final int TYPE_LINE = 5;
    public static final int TYPE_DOUBLE = 6;
    public static final int TYPE_GRID = 7;
    public static final int TYPE_SIX = 8;
    public static final int TYPE_THREE = 9;
    public static final int TYPE_MANGA = 10;
    // Every item of this adapter uses the same layout type
    private int layoutType;
    /**
     * The night flag is read once here. convert takes every text color it applies from this stored
     * value, not from a fresh theme query.
     */
    public LibraryAdapter(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
        this.isNight = ThemeManager.getInstance().isNight();
    }

    /**
     * Each TYPE constant maps to one home_item_library layout and its holder class, and the
     * holder's constructor binds the views. For example, layoutType 4 (TYPE_LINEAR) makes every
     * row inflate home_item_library_linear into a LinearViewHolder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int type) {
        if (type == TYPE_TAB) {
            return new TabViewHolder(getItemView(R.layout.home_item_library_tab, viewGroup));
        } else if (type == TYPE_REC) {
            return new RecViewHolder(getItemView(R.layout.home_item_library_rec, viewGroup));
        } else if (type == TYPE_NINE) {
            return new NineViewHolder(getItemView(R.layout.home_item_library_nine, viewGroup));
        } else if (type == TYPE_LINEAR) {
            return new LinearViewHolder(getItemView(R.layout.home_item_library_linear, viewGroup));
        } else if (type == TYPE_LINE) {
            return new LineViewHolder(getItemView(R.layout.home_item_library_line, viewGroup));
        } else if (type == TYPE_DOUBLE) {
            return new DoubleViewHolder(getItemView(R.layout.home_item_library_double, viewGroup));
        } else if (type == TYPE_GRID) {
            return new GridViewHolder(getItemView(R.layout.home_item_library_grid, viewGroup));
        } else if (type == TYPE_SIX) {
            return new SixViewHolder(getItemView(R.layout.home_item_library_six, viewGroup));
        } else if (type == TYPE_THREE) {
            return new ThreeViewHolder(getItemView(R.layout.home_item_library_three, viewGroup));
        } else if (type == TYPE_MANGA) {
            return new MangaViewHolder(getItemView(R.layout.home_item_library_manga, viewGroup));
        }
        // Only a type outside 1 to 10 reaches this line. The method then returns null instead of a
        // holder.
        return null;
    }

    /**
     * The position is ignored and the constructor's layoutType is returned, so all rows share one
     * view type and any holder can be reused for any row.
     */
    @Override
    protected int getDefItemViewType(int layoutIdx) {
        return layoutType;
    }

    /**
     * Fills one possibly recycled holder from one item. The instanceof chain always matches
     * layoutType, because every holder came from onCreateDefViewHolder. Branches that show a tag
     * follow one pattern. They hide the tag, then run five independent checks in fixed order. Each
     * true check shows the tag and overwrites its background and text, so the last true check
     * decides what is displayed.
     */
    @Override
    protected void convert(BaseViewHolder holder, LibraryItem data) {
        // Tab rows show only the item name and image. They load the image with ImageLoader rather
        // than ImageLoader2 and have no tag.
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabHolder = (TabViewHolder) holder;
            tabHolder.tvTab.setText(data.getContentName());
            ImageLoader.with(this.context).load(data.getImgUrl()).into(tabHolder.ivTab);
            tabHolder.tvTab.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
        } else if (holder instanceof RecViewHolder) {
            RecViewHolder recHolder = (RecViewHolder) holder;
            recHolder.tvBook.setText(data.getContentName());
            recHolder.tvDesc.setText(data.getAuthorName());
            // The second argument to load is 6 here, as in the Line, Six and Three branches. The
            // Nine, Linear, Double, Grid and Manga branches pass 8.
            ImageLoader2.with(this.context).load(data.getImgUrl(), 6).into(recHolder.ivPoster);
            // The tag is hidden first because holders are reused. Without this, a tag shown for a
            // previous item would stay visible on an item with no flag set.
            recHolder.tvTag.setVisibility(View.GONE);
            // The checks run from lowest to highest precedence: limit discount, full discount,
            // member, limit free, free. Take an item with isLimitDiscount and isMember both true
            // and getDiscountInt returning 8. It first gets "8 折" with the discount background,
            // then ends as "畅读" with the member background.
            if (data.isLimitDiscount()) {
                recHolder.tvTag.setVisibility(View.VISIBLE);
                recHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount_mid);
                recHolder.tvTag.setText(data.getDiscountInt() + " 折");
            }
            if (data.isFullDiscount()) {
                recHolder.tvTag.setVisibility(View.VISIBLE);
                // The string from getFullDiscountString sits between the two literals. Here the
                // text is set before the background, but the order does not matter, since a later
                // true check overwrites both.
                recHolder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
                recHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount_mid);
            }
            if (data.isMember()) {
                recHolder.tvTag.setVisibility(View.VISIBLE);
                recHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member_mid);
                recHolder.tvTag.setText("畅读");
            }
            if (data.isLimitFree()) {
                recHolder.tvTag.setVisibility(View.VISIBLE);
                recHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                recHolder.tvTag.setText("限免");
            }
            // Free and limit free share one background and differ only in text. Free is checked
            // last, so it overrides every other tag.
            if (data.isFree()) {
                recHolder.tvTag.setVisibility(View.VISIBLE);
                recHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                recHolder.tvTag.setText("免费");
            }
            // Colors are set on every bind, after the tag checks, so a recycled row takes the
            // stored night flag's colors rather than whatever the previous bind left behind.
            recHolder.tvBook.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            recHolder.tvDesc.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            recHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
        } else if (holder instanceof NineViewHolder) {
            NineViewHolder nineHolder = (NineViewHolder) holder;
            nineHolder.tvBook.setText(data.getContentName());
            nineHolder.tvDesc.setText(data.getAuthorName());
            ImageLoader2.with(this.context).load(data.getImgUrl(), 8).into(nineHolder.ivPoster);
            // This reset is needed for the same reason as in the Rec branch: without it a recycled
            // row keeps the previous item's tag.
            nineHolder.tvTag.setVisibility(View.GONE);
            if (data.isLimitDiscount()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
                nineHolder.tvTag.setText(data.getDiscountInt() + " 折");
            }
            if (data.isFullDiscount()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount);
            }
            if (data.isMember()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member);
                nineHolder.tvTag.setText("畅读");
            }
            if (data.isLimitFree()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                nineHolder.tvTag.setText("限免");
            }
            if (data.isFree()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                nineHolder.tvTag.setText("免费");
            }
            nineHolder.tvBook.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            nineHolder.tvDesc.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            nineHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
        } else if (holder instanceof LinearViewHolder) {
            LinearViewHolder linearHolder = (LinearViewHolder) holder;
            linearHolder.tvBook.setText(data.getContentName());
            linearHolder.tvDesc.setText(data.getNotes());
            linearHolder.tvInfo.setText(data.getAuthorName());
            ImageLoader2.with(this.context).load(data.getImgUrl(), 8).into(linearHolder.ivPoster);
            linearHolder.tvTag.setVisibility(View.GONE);
            if (data.isLimitDiscount()) {
                linearHolder.tvTag.setVisibility(View.VISIBLE);
                linearHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
                linearHolder.tvTag.setText(data.getDiscountInt() + " 折");
            }
            if (data.isFullDiscount()) {
                linearHolder.tvTag.setVisibility(View.VISIBLE);
                linearHolder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
                linearHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount);
            }
            if (data.isMember()) {
                linearHolder.tvTag.setVisibility(View.VISIBLE);
                linearHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member);
                linearHolder.tvTag.setText("畅读");
            }
            // As in the other branches, a later true check replaces the tag set by an earlier one.
            // Free beats limit free, which beats member.
            if (data.isLimitFree()) {
                linearHolder.tvTag.setVisibility(View.VISIBLE);
                linearHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                linearHolder.tvTag.setText("限免");
            }
            if (data.isFree()) {
                linearHolder.tvTag.setVisibility(View.VISIBLE);
                linearHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                linearHolder.tvTag.setText("免费");
            }
            linearHolder.tvBook.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            linearHolder.tvDesc.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            // tvInfo exists only in this layout and uses the text_999 color pair.
            linearHolder.tvInfo.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_999_night : R.color.text_999));
            linearHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
        } else if (holder instanceof LineViewHolder) {
            LineViewHolder lineHolder = (LineViewHolder) holder;
            lineHolder.tvBook.setText(data.getContentName());
            lineHolder.tvDesc.setText(data.getAuthorName());
            ImageLoader2.with(this.context).load(data.getImgUrl(), 6).into(lineHolder.ivPoster);
            lineHolder.tvTag.setVisibility(View.GONE);
            if (data.isLimitDiscount()) {
                lineHolder.tvTag.setVisibility(View.VISIBLE);
                lineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount_mid);
                lineHolder.tvTag.setText(data.getDiscountInt() + " 折");
            }
            // Take an item where isFullDiscount and isLimitFree are both true. The tag first shows
            // the full-discount text, then ends as "限免" with the limit-free background.
            if (data.isFullDiscount()) {
                lineHolder.tvTag.setVisibility(View.VISIBLE);
                lineHolder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
                lineHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount_mid);
            }
            if (data.isMember()) {
                lineHolder.tvTag.setVisibility(View.VISIBLE);
                lineHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member_mid);
                lineHolder.tvTag.setText("畅读");
            }
            if (data.isLimitFree()) {
                lineHolder.tvTag.setVisibility(View.VISIBLE);
                lineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                lineHolder.tvTag.setText("限免");
            }
            if (data.isFree()) {
                lineHolder.tvTag.setVisibility(View.VISIBLE);
                lineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                lineHolder.tvTag.setText("免费");
            }
            lineHolder.tvBook.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            lineHolder.tvDesc.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            lineHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
        } else if (holder instanceof DoubleViewHolder) {
            DoubleViewHolder doubleHolder = (DoubleViewHolder) holder;
            ImageLoader2.with(this.context).load(data.getImgUrl(), 8).into(doubleHolder.ivPoster);
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridHolder = (GridViewHolder) holder;
            ImageLoader2.with(this.context).load(data.getImgUrl(), 8).into(gridHolder.ivPoster);
        }else if (holder instanceof SixViewHolder) {
            SixViewHolder sixHolder = (SixViewHolder) holder;
            ImageLoader2.with(this.context).load(data.getImgUrl(),6).into(sixHolder.ivPoster);
            sixHolder.tvBook.setText(data.getContentName());
            sixHolder.tvDesc.setText(data.getAuthorName());
            // Reset before the checks, so a reused holder does not carry over the previous item's
            // tag.
            sixHolder.tvTag.setVisibility(View.GONE);
            if (data.isLimitDiscount()) {
                sixHolder.tvTag.setVisibility(View.VISIBLE);
                sixHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount_mid);
                sixHolder.tvTag.setText(data.getDiscountInt() + " 折");
            }
            if (data.isFullDiscount()) {
                sixHolder.tvTag.setVisibility(View.VISIBLE);
                sixHolder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
                sixHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount_mid);
            }
            if (data.isMember()) {
                sixHolder.tvTag.setVisibility(View.VISIBLE);
                sixHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member_mid);
                sixHolder.tvTag.setText("畅读");
            }
            if (data.isLimitFree()) {
                sixHolder.tvTag.setVisibility(View.VISIBLE);
                sixHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                sixHolder.tvTag.setText("限免");
            }
            if (data.isFree()) {
                sixHolder.tvTag.setVisibility(View.VISIBLE);
                sixHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                sixHolder.tvTag.setText("免费");
            }
            sixHolder.tvBook.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            sixHolder.tvDesc.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            sixHolder.tvTag.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_white_night : R.color.text_white));
        } else if (holder instanceof ThreeViewHolder) {
            ThreeViewHolder threeHolder = (ThreeViewHolder) holder;
            ImageLoader2.with(this.context).load(data.getImgUrl(), 6).into(threeHolder.ivPoster);
        } else if (holder instanceof MangaViewHolder) {
            MangaViewHolder nineHolder = (MangaViewHolder) holder;
            ImageLoader2.with(this.context).load(data.getImgUrl(), 8).into(nineHolder.ivPoster);
            nineHolder.tvTitle.setText(data.getContentName());
            nineHolder.tvDesc.setText(data.getNotes());
            nineHolder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_title_night : R.color.text_title));
            nineHolder.tvDesc.setTextColor(ContextCompat.getColor(getContext(), isNight ? R.color.text_888_night : R.color.text_888));
            // Hidden first so a recycled row loses the previous item's tag. The five checks below
            // then apply the same last-wins order as the other branches, with the _mid
            // backgrounds.
            nineHolder.tvTag.setVisibility(View.GONE);
            if (data.isLimitDiscount()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_discount_mid);
                nineHolder.tvTag.setText(data.getDiscountInt() + " 折");
            }
            if (data.isFullDiscount()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setText("全本" + data.getFullDiscountString() + "折");
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_full_discount_mid);
            }
            if (data.isMember()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_tag_member_mid);
                nineHolder.tvTag.setText("畅读");
            }
            if (data.isLimitFree()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                nineHolder.tvTag.setText("限免");
            }
            if (data.isFree()) {
                nineHolder.tvTag.setVisibility(View.VISIBLE);
                nineHolder.tvTag.setBackgroundResource(R.drawable.bg_limit_free_mid);
                nineHolder.tvTag.setText("免费");
            }
        }
    }

    /**
     * Holder for tab rows. The fields are package-private so the binding class in this package can
     * assign them. ButterKnife.bind finds that class from this holder's class name plus
     * _ViewBinding and runs its constructor.
     */
    public static class TabViewHolder extends BaseViewHolder {
        /**
         * The annotation names the R2 id, while the binding class looks up the view by the R id of
         * the same name.
         */
        @BindView(R2.id.iv_tab)
        ImageView ivTab;
        @BindView(R2.id.tv_tab)
        TextView tvTab;

        public TabViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the four views convert writes for rec rows. The binding fills all of them in the
     * constructor, so none is null when convert runs.
     */
    public static class RecViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.tv_book)
        TextView tvBook;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_tag)
        TextView tvTag;

        public RecViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has the same four views as RecViewHolder. Being a separate class lets convert pick the Nine
     * branch, with its plain tag backgrounds, by instanceof.
     */
    public static class NineViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.tv_book)
        TextView tvBook;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_tag)
        TextView tvTag;

        public NineViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds tvInfo to the four shared views. Declaration order here differs from the binding's
     * lookup order, which has no effect because each field is found by id.
     */
    public static class LinearViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.tv_book)
        TextView tvBook;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_tag)
        TextView tvTag;
        @BindView(R2.id.tv_info)
        TextView tvInfo;

        public LinearViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has the same four views as RecViewHolder, kept as its own class so convert can tell line
     * rows apart from the others.
     */
    public static class LineViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.tv_book)
        TextView tvBook;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_tag)
        TextView tvTag;

        public LineViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the cover image is bound, matching the image-only Double branch of convert.
     */
    public static class DoubleViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;

        public DoubleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the cover image is bound, because the Grid branch of convert writes no text.
     */
    public static class GridViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;

        public GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has the same four views as RecViewHolder, so the Six branch can fill name, author and tag.
     */
    public static class SixViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;
        @BindView(R2.id.tv_book)
        TextView tvBook;
        @BindView(R2.id.tv_desc)
        TextView tvDesc;
        @BindView(R2.id.tv_tag)
        TextView tvTag;
        public SixViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the cover image is bound, matching the image-only Three branch of convert.
     */
    public static class ThreeViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;

        public ThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Uses tv_title where the other text layouts use tv_book, so its layout must define that id,
     * or binding fails when the holder is created.
     */
    public static class MangaViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_poster)
        MyImageView ivPoster;

        @BindView(R2.id.tv_title)
        TextView tvTitle;

        @BindView(R2.id.tv_desc)
        TextView tvDesc;

        @BindView(R2.id.tv_tag)
        TextView tvTag;
        public MangaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
