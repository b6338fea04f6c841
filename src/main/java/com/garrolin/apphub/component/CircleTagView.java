/*
 * Round tag icon that shows either a loaded image or, when there is no image URL, the first
 * character of the tag or circle name over an optional background colour. The label size comes
 * from the my_text_size XML attribute, read at construction and applied in initView.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.server.entity.read.TagItem;

public class CircleTagView extends BaseView {

    @BindView(R2.id.iv_item_tag)
    CircleImageView ivTag;
    @BindView(R2.id.tv_item_tag)
    TextView tvTag;

    /**
     * Default 25, kept when the attribute is absent or no attributes are given.
     */
    private float textSize = 25;

    public CircleTagView(Context context) {
        this(context, null);
    }

    public CircleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attributeSet) {
        if (null == attributeSet) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.TagImageView);
        textSize = typedArray.getInteger(R.styleable.TagImageView_my_text_size, 25);
        typedArray.recycle();
    }

    @Override
    protected void initView() {
        // TextView.setTextSize(float) treats the value as sp.
        tvTag.setTextSize(textSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_view_tag_follow;
    }

    public void setTag(TagItem item) {
        // Clearing the old drawable first stops an earlier image from showing when the view is
        // reused for a text tag.
        ivTag.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getImgUrl())) {
            tvTag.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(item.getTagName())){
                // Tag name wins over circle name; when both are empty, the label keeps whatever
                // text it had before.
                tvTag.setText(item.getTagName().substring(0,1));
            }else if(!TextUtils.isEmpty(item.getCircleName())){
                tvTag.setText(item.getCircleName().substring(0,1));
            }
            if(!TextUtils.isEmpty(item.getColor())){
                // Color.parseColor expects a form like #RRGGBB and throws IllegalArgumentException
                // on anything it cannot parse.
                ivTag.setBackgroundColor(Color.parseColor(item.getColor()));
            }
        } else {
            tvTag.setVisibility(GONE);
            ImageLoader.with(getContext()).load(item.getImgUrl()).into(ivTag);
        }
    }
}
