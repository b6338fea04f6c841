/*
 * A small tag badge that shows either an image or, when there is no image URL, a colored square
 * with the first character of the tag name on it. setTag chooses between the two from a TagItem.
 * The text size comes from a layout attribute, default 25, and is applied in initView.
 */
package com.garrolin.libservice.component.community;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;
import com.garrolin.libservice.server.entity.read.TagItem;

public class TagImageView extends BaseView {
    @BindView(R2.id.iv_item_tag)
    ImageView ivTag;
    @BindView(R2.id.tv_item_tag)
    TextView tvTag;

    /**
     * Read as an integer attribute and passed to setTextSize, which takes scaled pixels.
     */
    private float textSize = 25;

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        // Resets the label to the default typeface after construction.
        tvTag.setTypeface(Typeface.DEFAULT);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TagImageView);
        textSize = typedArray.getInteger(R.styleable.TagImageView_my_text_size, 25);
        typedArray.recycle();
    }

    @Override
    protected void initView() {
        tvTag.setTextSize(textSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tag_image;
    }

    public void setTag(TagItem item) {
        // Without an image URL, the image is cleared with a transparent color, and the label and
        // background depend on the item's color.
        if (TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.with(getContext())
                    .load(R.color.color_trans)
                    .into(ivTag);
            // With no color, the label stays hidden even when the item has a name.
            if (!TextUtils.isEmpty(item.getColor())) {
                if (!TextUtils.isEmpty(item.getTagName())) {
                    // Only the first character of the name is shown: the name "Travel" shows "T".
                    tvTag.setText(item.getTagName().substring(0,1));
                    tvTag.setVisibility(VISIBLE);
                } else {
                    tvTag.setVisibility(GONE);
                }
                // Color.parseColor throws on a string it cannot parse; that is swallowed, and the
                // previous background stays.
                try {
                    ivTag.setBackgroundColor(Color.parseColor(item.getColor()));
                } catch (Exception ignored) {}
            } else {
                tvTag.setVisibility(GONE);
            }
        } else {
            // With an image URL, the label is hidden and the background is reset to fully
            // transparent, so a color set by an earlier item does not show behind the image.
            tvTag.setVisibility(GONE);
            ImageLoader.with(getContext())
                    .load(item.getImgUrl())
                    .into(ivTag);
            ivTag.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
    }
}
