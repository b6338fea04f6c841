/*
 * Bottom sheet that lets the user pick search filters: completion status, free or member-only, one
 * of five word options, and any number of category tags from two grids. Picked values are reported
 * through OnFilterListener. The constructor copies the starting choices into fields. initView
 * builds the two grid adapters, initData paints the starting choices onto them and onto the
 * buttons, and initListener hooks the grid item clicks, so initView has to run before the other
 * two. Button clicks go to onClick, which updates state, free or word and repaints through
 * setState, setFree or setCurrentWord; confirm and reset hand values to the listener and close the
 * dialog.
 */
package com.garrolin.apphome.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.SearchFilterAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @Desc 搜索筛选条件弹窗
 */
public class SearchFilterDialog extends BaseBottomDialog {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.rv_girl)
    MyRecyclerView rvGirl;
    @BindView(R2.id.tv_state_end)
    TextView tvStateEnd;
    @BindView(R2.id.tv_state_ing)
    TextView tvStateIng;
    @BindView(R2.id.tv_free)
    TextView tvFree;
    @BindView(R2.id.iv_boy)
    ImageView ivBoy;
    @BindView(R2.id.iv_girl)
    ImageView ivGirl;
    @BindView(R2.id.tv_vip)
    TextView tvVip;
    @BindView(R2.id.tv_reset)
    TextView tvReset;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.ll_word)
    LinearLayout llWord;
    @BindView(R2.id.ll_girl)
    LinearLayout llGirl;
    @BindViews({R2.id.tv_word_1, R2.id.tv_word_2, R2.id.tv_word_3, R2.id.tv_word_4, R2.id.tv_word_5})
    List<TextView> tvWords;
    private OnFilterListener listener;
    /**
     * Completion filter: 0 means none, 1 matches the tv_state_end button, and 2 matches the
     * tv_state_ing button.
     */
    private int state = 0;
    /**
     * Payment filter: -1 means none, 0 matches the tv_free button, and 1 matches the tv_vip
     * button.
     */
    private int free = -1;
    /**
     * Index into tvWords of the chosen word option, or -1 for none.
     */
    private int word = -1;
    private SearchFilterAdapter boyAdapter, girlAdapter;
    /**
     * Full tag lists; each grid shows either all of its tags or only the first three, see
     * setBoyList.
     */
    private List<SortParams> boyParams = new ArrayList<>();
    private List<SortParams> girlParams = new ArrayList<>();
    /**
     * Classify ids chosen when the dialog opened; initData applies them to both grids.
     */
    private List<String> words;
    /**
     * Content type; the value "2" hides the girl grid and the word row and relabels tvType.
     */
    private String type;

    /**
     * The lists are copied into the dialog's own lists, so later changes by the caller don't reach
     * the dialog. boyList, girlList and words must be non-null, because addAll is called on each.
     */
    public SearchFilterDialog(@NonNull Context context, List<SortParams> boyList, List<SortParams> girlList, List<String> words, int state, int free, int word, String type, OnFilterListener listener) {
        super(context);
        boyParams.addAll(boyList);
        girlParams.addAll(girlList);
        this.words = new ArrayList<>();
        this.words.addAll(words);
        this.state = state;
        this.free = free;
        this.word = word;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void initData() {
        // Each grid starts short or full according to its toggle icon's selected state.
        setBoyList(ivBoy.isSelected());
        setGirlList(ivGirl.isSelected());
        // 填充选中标签
        if (words != null && !words.isEmpty()) {
            // Each saved id is toggled in both adapters, so a tag listed in both grids shows as
            // chosen in each.
            for (int i = 0; i < words.size(); i++) {
                boyAdapter.toggleSelection(words.get(i));
                girlAdapter.toggleSelection(words.get(i));
            }
        }
        // 填充付费状态
        setFree(free);
        // 填充完结状态
        setState(state);
        // 填充选中的 word 项
        for (int i = 0; i < tvWords.size(); i++) {
            tvWords.get(i).setSelected(false);
            if (i == word) {
                tvWords.get(i).setSelected(true);
            }
        }
        // For type "2" the word row is hidden, but word keeps its value and is still sent on
        // confirm.
        if (TextUtils.equals(type, "2")) {
            llWord.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        boyAdapter.setOnItemClickListener((adapter, view, position) -> onBoyItemClick(adapter, view, position));
        girlAdapter.setOnItemClickListener((adapter, view, position) -> onGirlItemClick(adapter, view, position));
    }

    @Override
    public void initView() {
        boyAdapter = new SearchFilterAdapter(getContext());
        // Both grids lay tags out three per row, so the collapsed list of three items fills one
        // row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(boyAdapter);
        girlAdapter = new SearchFilterAdapter(getContext());
        rvGirl.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGirl.setAdapter(girlAdapter);
        // Nested scrolling is off so the grids move with the dialog's content instead of scrolling
        // on their own.
        rvList.setNestedScrollingEnabled(false);
        rvGirl.setNestedScrollingEnabled(false);

        if (TextUtils.equals(type, "2")) {
            llGirl.setVisibility(View.GONE);
            tvType.setText("漫画");
            // With three or fewer boy tags the collapsed and full lists are the same, so the
            // expand toggle is hidden.
            if (boyParams.size() <= 3) {
                ivBoy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Picks the night layout when the theme manager reports night mode; both layouts must hold
        // every id bound here.
        return ThemeManager.getInstance().isNight() ? R.layout.home_dialog_search_filter_night : R.layout.home_dialog_search_filter;
    }

    @OnClick({R2.id.tv_state_end, R2.id.tv_state_ing, R2.id.tv_free, R2.id.tv_vip,
            R2.id.tv_confirm, R2.id.tv_reset, R2.id.tv_word_1, R2.id.tv_word_2, R2.id.tv_word_3, R2.id.tv_word_4,
            R2.id.tv_word_5, R2.id.iv_close, R2.id.iv_girl, R2.id.iv_boy
    })
    public void onClick(View view) {
        int id = view.getId();
        // Status and payment buttons toggle. Tapping the chosen one clears it to 0 or -1, and
        // tapping the other switches to it. Example: with state 1, tapping tv_state_ing gives 2,
        // and tapping it again gives 0.
        if (id == R.id.tv_state_end) {
            if (state != 1) {
                state = 1;
            } else {
                state = 0;
            }
            setState(state);
        } else if (id == R.id.tv_state_ing) {
            if (state != 2) {
                state = 2;
            } else {
                state = 0;
            }
            setState(state);
        } else if (id == R.id.tv_free) {
            if (free != 0) {
                free = 0;
            } else {
                free = -1;
            }
            setFree(free);
        } else if (id == R.id.tv_vip) {
            if (free != 1) {
                free = 1;
            } else {
                free = -1;
            }
            setFree(free);
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                List<String> ids = new ArrayList<>();
                ids.addAll(boyAdapter.getSelectedIds());
                ids.addAll(girlAdapter.getSelectedIds());
                // The same id can come from both adapters, because a tag click toggles it in each.
                // The LinkedHashSet drops repeats and keeps first-seen order, so boy [a, b] and
                // girl [b, c] give [a, b, c].
                Set<String> removeStrings = new LinkedHashSet<>(ids);
                listener.onFilter(state, free, word, new ArrayList<>(removeStrings));
            }
            // The dialog closes on confirm even when no listener is set.
            dismiss();
        } else if (id == R.id.tv_reset) {
            if (listener != null) {
                // Reset sends the default values straight to the listener and closes; the fields
                // and adapters keep their current selection.
                listener.onFilter(0, -1, -1, new ArrayList<>());
            }
            dismiss();
        } else if (id == R.id.tv_word_1) {
            setCurrentWord(0);
        } else if (id == R.id.tv_word_2) {
            setCurrentWord(1);
        } else if (id == R.id.tv_word_3) {
            setCurrentWord(2);
        } else if (id == R.id.tv_word_4) {
            setCurrentWord(3);
        } else if (id == R.id.tv_word_5) {
            setCurrentWord(4);
        } else if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_boy) {
            // Flips the expand icon, then refreshes the grid to the full list or to its first
            // three items.
            ivBoy.setSelected(!ivBoy.isSelected());
            setBoyList(ivBoy.isSelected());
        } else if (id == R.id.iv_girl) {
            ivGirl.setSelected(!ivGirl.isSelected());
            setGirlList(ivGirl.isSelected());
        }
    }

    /*************************************************私有方法**************************************************************/

    /**
     * 设置男生项
     */
    private void setBoyList(boolean isSelected) {
        // Expanded shows every tag. Collapsed passes the adapter a subList view of the first
        // three, so five tags show indexes 0-2.
        if (isSelected) {
            boyAdapter.setList(boyParams);
        } else {
            if (boyParams.size() > 3) {
                List<SortParams> list = boyParams.subList(0, 3);
                boyAdapter.setList(list);
            } else {
                boyAdapter.setList(boyParams);
            }
        }
    }

    /**
     * 设置女生项
     */
    private void setGirlList(boolean isSelected) {
        // Same rule as setBoyList, applied to the girl grid.
        if (isSelected) {
            girlAdapter.setList(girlParams);
        } else {
            if (girlParams.size() > 3) {
                List<SortParams> list = girlParams.subList(0, 3);
                girlAdapter.setList(list);
            } else {
                girlAdapter.setList(girlParams);
            }
        }
    }

    /**
     * 设置筛选状态
     */
    private void setState(int state) {
        // Values other than 0, 1 or 2 fall through and leave both buttons as they were.
        switch (state) {
            case 2:
                tvStateEnd.setSelected(false);
                tvStateIng.setSelected(true);
                break;
            case 1:
                tvStateEnd.setSelected(true);
                tvStateIng.setSelected(false);
                break;
            case 0:
                tvStateEnd.setSelected(false);
                tvStateIng.setSelected(false);
                break;
        }
    }

    /**
     * 设置付费筛选
     */
    private void setFree(int free) {
        // Values other than -1, 0 or 1 leave both buttons unchanged.
        switch (free) {
            case 1:
                tvFree.setSelected(false);
                tvVip.setSelected(true);
                break;
            case 0:
                tvFree.setSelected(true);
                tvVip.setSelected(false);
                break;
            case -1:
                tvFree.setSelected(false);
                tvVip.setSelected(false);
                break;
        }
    }

    /**
     * 设置当前选中的 word 项，再次点击已选中项则取消选中
     */
    private void setCurrentWord(int word) {
        // Tapping the chosen index again clears word to -1. Any other index clears all five views
        // and then selects only that one. Example: with word 2, tapping tv_word_3 (index 2) gives
        // -1.
        if (this.word == word) {
            this.word = -1;
            for (int i = 0; i < tvWords.size(); i++) {
                tvWords.get(i).setSelected(false);
            }
        } else {
            this.word = word;
            for (int i = 0; i < tvWords.size(); i++) {
                tvWords.get(i).setSelected(false);
                if (i == word) {
                    tvWords.get(i).setSelected(true);
                }
            }
        }
    }

    /**
     * 点击男生项标签
     */
    private void onBoyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped tag's classify id is toggled in both grids, so a tag listed under both stays
        // in step.
        boyAdapter.toggleSelection(boyAdapter.getItem(position).getClassifyId());
        girlAdapter.toggleSelection(boyAdapter.getItem(position).getClassifyId());
    }

    /**
     * 点击女生项标签
     */
    private void onGirlItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Mirror of onBoyItemClick, starting from the girl grid.
        girlAdapter.toggleSelection(girlAdapter.getItem(position).getClassifyId());
        boyAdapter.toggleSelection(girlAdapter.getItem(position).getClassifyId());
    }

    /**
     * Receives the confirmed or reset values: state 0-2, free -1 to 1, word -1 to 4, and the
     * deduplicated classify ids.
     */
    public interface OnFilterListener {
        void onFilter(int state, int free, int word, List<String> ids);
    }
}
