/*
 * Header that previews a tag typed elsewhere and lets the user create it. showTag stores the text,
 * picks one of six preset colors at random, shows the preview row and tags ivAdd with a TagItem;
 * empty text hides the row and resets the state. A tap on create checks the trimmed length and
 * passes color and tag to the OnCreateListener.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.community.TagImageView;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AddTagHeader extends BaseView {
    public interface OnCreateListener {
        void onCreate(String color, String content);
    }

    /**
     * Hex color strings; the random index 0 to 5 in showTag relies on exactly these six entries.
     */
    public static final String[] COLORS = new String[]{"#AC9FFD", "#84CCEB", "#FCB490", "#93B7FF", "#EDA0F6", "#FD99B0"};

    @BindView(R2.id.iv_add)
    TagImageView ivAdd;
    @BindView(R2.id.tv_tag)
    TextView tvTag;
    @BindView(R2.id.tv_create)
    TextView tvCreate;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    private String tag;
    private String color;
    private List<String> colorList;

    private OnCreateListener listener;

    public AddTagHeader(Context context) {
        this(context, null);
    }

    public AddTagHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddTagHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.community_header_tag_add;
    }

    @Override
    protected void initView() {
    }

    public void showTag(String content) {
        if (colorList == null) colorList = Arrays.asList(COLORS);
        // Skipped entirely when the views are not bound, leaving tag and color as they were.
        if (tvTag != null) {
            if (!TextUtils.isEmpty(content)) {
                tag = content;
                // A new color is drawn on every non-empty call, so showing the same text again can
                // change its color; nextInt(6) yields 0 through 5.
                color = colorList.get(new Random().nextInt(6));
                llContent.setVisibility(VISIBLE);
                tvTag.setText("#" + tag);
                ivAdd.setTag(new TagItem(content, color));
            } else {
                llContent.setVisibility(GONE);
                tag = null;
                color = null;
            }
        }
    }

    @OnClick(R2.id.tv_create)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_create) {
            // Without a listener, or after showTag cleared the text, the tap does nothing.
            if (listener != null && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(color)) {
                // Length is measured after trimming, but the untrimmed tag is what the listener
                // receives; for example " ab " passes with length 2 and is sent with its spaces.
                if (tag.trim().length() < 2) {
                    ToastUtils.showShort("标签不得少于2个字");
                    return;
                }
                if (tag.trim().length() > 8) {
                    ToastUtils.showShort("标签不得多于8个字");
                    return;
                }
                listener.onCreate(color, tag);
            }
        }
    }

    public void setOnCreateListener(OnCreateListener listener) {
        this.listener = listener;
    }
}
