/*
 * A two-tab header for book lists. tv_mine and tv_collect switch between the user's own lists and
 * the collected ones, while tv_view and ll_new ask the registered OnCollectionListener to act.
 * setCurrent keeps the tab colours, the button and tip texts, and newMode in step with the
 * selected tab, and it reads the night flag from ThemeManager on each call. Clicks reach onClick
 * through CollectionHeader_ViewBinding; with no listener set, a tab click still restyles the
 * header.
 */
package com.garrolin.appuser.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;

public class CollectionHeader extends BaseView {
    @BindView(R2.id.tv_mine)
    TextView tvMine;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.tv_view)
    TextView tvView;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.iv_new)
    ImageView ivNew;

    /**
     * True while the own-lists tab is selected. Only setCurrent sets it, as the inverse of its
     * argument, and it is passed to onCollection when tv_view is clicked.
     */
    private boolean newMode = true;

    /**
     * May stay null; every call on it in onClick is guarded.
     */
    private OnCollectionListener listener;

    public CollectionHeader(@NonNull Context context) {
        super(context);
    }

    public CollectionHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The header starts on the own-lists tab, which makes newMode true. This dereferences the
        // bound views, so binding must already have run.
        setCurrent(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_header_collection;
    }

    /**
     * Hiding uses GONE, so the bottom block then takes no space in the layout.
     */
    public void setBottomVisible(boolean visible) {
        if (visible) {
            llBottom.setVisibility(VISIBLE);
        } else {
            llBottom.setVisibility(GONE);
        }
    }

    @OnClick({R2.id.tv_mine, R2.id.tv_collect, R2.id.tv_view, R2.id.ll_new})
    public void onClick(View v) {
        // The listener is told about the new tab before the header restyles; its onCollect
        // argument is the same value later passed to setCurrent.
        if (v.getId() == R.id.tv_mine) {
            if (listener != null) {
                listener.onCollect(false);
            }
            setCurrent(false);
        } else if (v.getId() == R.id.tv_collect) {
            if (listener != null) {
                listener.onCollect(true);
            }
            setCurrent(true);
        } else if (v.getId() == R.id.tv_view) {
            if (listener != null) {
                // newMode decides what the button means. It is true on the own-lists tab, where
                // the button offers to create a list, and false on the collected tab, where it
                // offers popular lists.
                listener.onCollection(newMode);
            }
        } else if (v.getId() == R.id.ll_new) {
            if (listener != null) {
                // ll_new always requests the new-list action, whichever tab is shown.
                listener.onCollection(true);
            }
        }
    }

    /**
     * current true selects the collected tab and false the own-lists tab. The selected tab gets
     * the style colour and the other gets the title colour, using the night or day variant.
     */
    public void setCurrent(boolean current) {
        newMode = !current;
        boolean isNight = ThemeManager.getInstance().isNight();
        if (current) {
            if (isNight) {
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style_night));
                tvMine.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            } else {
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style));
                tvMine.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            }
            // On the collected tab the button offers popular book lists and the tip says the
            // collection is empty.
            tvView.setText("查看热门书单");
            tvTip.setText("阁下的收藏空空如也啊");
        } else {
            if (isNight) {
                tvMine.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style_night));
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            } else {
                tvMine.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style));
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            }
            tvView.setText("新建书单");
            tvTip.setText("阁下还没有创建过书单");
        }
        // These colours depend only on the theme and not on the tab, so calling setCurrent again
        // after a theme change recolours the whole header.
        if (isNight) {
            tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            ivNew.setImageResource(R.drawable.user_group_add_night);
            tvView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_night));
            tvView.setBackgroundResource(R.drawable.bg_style_gradient_16_night);
            tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.text_888));
        } else {
            tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            ivNew.setImageResource(R.drawable.user_group_add);
            tvView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvView.setBackgroundResource(R.drawable.bg_style_gradient_16_day);
            tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.text_666));
        }
    }

    public void setOnCollectionListener(OnCollectionListener listener) {
        this.listener = listener;
    }

    /**
     * onCollection receives true for the create-list action and false for the popular-lists
     * action; onCollect receives true when the collected tab is chosen.
     */
    public interface OnCollectionListener {
        void onCollection(boolean newMode);

        void onCollect(boolean collect);
    }
}
