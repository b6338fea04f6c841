/*
 * A bookshelf header with two sort tabs, one by reading and one by update, plus a button that
 * posts an event and an entry for creating a group. The chosen sort is stored in ThemeManager on
 * click and read back in initView; setCurrent only recolours the tabs. setEditMode swaps the
 * normal top row for the bottom row. Clicks arrive through ShelfHeader_ViewBinding, and the
 * optional OnShelfSortListener receives sort changes and new-group requests.
 */
package com.garrolin.appuser.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class ShelfHeader extends BaseView {
    @BindView(R2.id.tv_view)
    TextView tvView;
    @BindView(R2.id.tv_read)
    TextView tvRead;
    @BindView(R2.id.iv_new)
    ImageView ivNew;
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * May stay null; every use of it is guarded.
     */
    private OnShelfSortListener sortListener;

    public ShelfHeader(Context context) {
        this(context, null);
    }

    public ShelfHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        // The read tab is highlighted when the stored sort is not by update. The listener is not
        // called here, only on clicks.
        setCurrent(!ThemeManager.getInstance().isSortByUpdate());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_header_shell;
    }

    /**
     * In edit mode only the bottom row shows, and otherwise only the top row; a row set to GONE
     * takes no space.
     */
    public void setEditMode(boolean edit) {
        if (edit) {
            llTop.setVisibility(GONE);
            llBottom.setVisibility(VISIBLE);
        } else {
            llTop.setVisibility(VISIBLE);
            llBottom.setVisibility(GONE);
        }
    }

    @OnClick({R2.id.tv_view, R2.id.tv_read, R2.id.tv_update, R2.id.ll_new})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_view) {
            // Posts an EventMessage with code 6 on the default EventBus; the sort listener is not
            // involved.
            EventBus.getDefault().post(new EventMessage<>(6));
        } else if (v.getId() == R.id.tv_read) {
            // The sort is stored before the listener runs, so a listener that reads ThemeManager
            // already sees the new sort.
            ThemeManager.getInstance().setSortByUpdate(false);
            if (sortListener != null) {
                // onSortRead gets true for the read sort and false for the update sort, matching
                // the argument passed to setCurrent.
                sortListener.onSortRead(true);
            }
            setCurrent(true);
        } else if (v.getId() == R.id.tv_update) {
            ThemeManager.getInstance().setSortByUpdate(true);
            if (sortListener != null) {
                sortListener.onSortRead(false);
            }
            setCurrent(false);
        } else if (v.getId() == R.id.ll_new) {
            if (sortListener != null) {
                sortListener.onNewGroup();
            }
        }
    }

    /**
     * read true gives tvRead the style colour and dims tvUpdate to the title colour; false does
     * the reverse. The night or day colours are chosen from ThemeManager on each call.
     */
    public void setCurrent(boolean read) {
        boolean isNight = ThemeManager.getInstance().isNight();
        if (read) {
            if (isNight) {
                tvRead.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style_night));
                tvUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            } else {
                tvRead.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style));
                tvUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            }
        } else {
            if (isNight) {
                tvUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style_night));
                tvRead.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            } else {
                tvUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style));
                tvRead.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            }
        }
        // The new-group icon and text follow only the theme, not the selected tab.
        if (isNight) {
            tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            ivNew.setImageResource(R.drawable.user_group_add_night);
        } else {
            tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            ivNew.setImageResource(R.drawable.user_group_add);
        }
    }

    public void setOnShelfSortListener(OnShelfSortListener listener) {
        this.sortListener = listener;
    }

    public interface OnShelfSortListener {
        void onSortRead(boolean read);

        void onNewGroup();
    }
}
