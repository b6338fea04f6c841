/*
 * Filter header for a book listing: two gender toggles plus horizontal rows of category,
 * subcategory, word count, serial state, free/pay and ranking options. Each selection updates the
 * matching filter fields. It then reports all eight filter values through OnParamsListener and a
 * dot-joined label of the chosen names through OnParamsStringListener. initView fills the
 * condition rows from asset JSON files and preselects them from the values passed to the
 * constructor. Category lists arrive per gender through addTypeParams and are shown by
 * setTypeParam or a gender tap, while the stateView shows empty, error or content and its retry
 * re-sends the current filters.
 */
package com.garrolin.apphome.component.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.server.entity.RepoParam;
import com.garrolin.apphome.server.entity.RepoParamChild;
import com.garrolin.apphome.ui.adapter.RepoParamAdapter;
import com.garrolin.apphome.ui.adapter.RepoParamChildAdapter;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.asset.AssetUtils;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libbase.widget.decoration.HorizontalDeco;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.report.AdReportHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RepoHeader extends BaseView {
    @BindView(R2.id.rv_type)
    MyRecyclerView rvType;
    @BindView(R2.id.rv_child)
    MyRecyclerView rvChild;
    @BindView(R2.id.rv_word)
    MyRecyclerView rvWord;
    @BindView(R2.id.rv_status)
    MyRecyclerView rvState;
    @BindView(R2.id.rv_free)
    MyRecyclerView rvFree;
    @BindView(R2.id.rv_rank)
    MyRecyclerView rvRank;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.tv_novel)
    TextView tvNovel;
    @BindView(R2.id.tv_girl)
    TextView tvGirl;
    /**
     * Gender code sent to the listener: "4" selects the girl toggle, and initView turns every
     * other value into "1". genderName is its label in the filter string.
     */
    private String gender = "1";
    private String genderName = "男生";
    private String typeName;
    private String childName;
    /**
     * Display names used only by notifyParamsString, where null or empty names are dropped. Only
     * rankName starts with a value, matching rank row 0, which is chosen when no rankParam is
     * given.
     */
    private String wordName, freeName, stateName, rankName = "人气最高";
    private String typeId;
    private String childId;
    /**
     * Bounds copied from the selected word-count item; both stay null until a word item is chosen
     * or preselected.
     */
    private String wordStart, wordEnd;
    private String endState;
    private String payState;
    private String rankType;
    /**
     * Preselection inputs from the constructor: wordParam is a row index, stateParam an end-state
     * code, freeParam a pay-state number and rankParam a rank type.
     */
    private String wordParam, stateParam, freeParam, rankParam;
    private List<RepoParam> stateParams;
    private List<RepoParam> rankParams;
    private List<RepoParam> freeParams;
    private List<RepoParam> wordParams;
    /**
     * Category lists per gender, filled by addTypeParams and shown with allTypeParam inserted at
     * position 0.
     */
    private List<RepoParam> novelTypes, girlTypes;

    //分类适配器
    private RepoParamAdapter typeAdapter;
    private RepoParamChildAdapter childAdapter;
    //分类条件适配器
    private RepoParamAdapter wordAdapter;
    private RepoParamAdapter stateAdapter, freeAdapter, rankAdapter;
    /**
     * "全部" entries with null ids placed at position 0 of the category and subcategory rows, so
     * choosing them sends a null typeId or childId.
     */
    private RepoParam allTypeParam;
    private RepoParamChild allChildParam;
    private OnParamsListener paramsListener;
    private OnParamsStringListener paramsStringListener;

    /**
     * Used by the longer constructor, which sets the preselection values and listeners after this
     * call returns.
     */
    public RepoHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RepoHeader(@NonNull Context context, String gender, String typeId, String wordParam, String stateParam,
                      String freeParam, String rankParam, OnParamsListener paramsListener, OnParamsStringListener paramsStringListener) {
        this(context, null, 0);
        this.typeId = typeId;
        this.gender = gender;
        this.wordParam = wordParam;
        this.stateParam = stateParam;
        this.freeParam = freeParam;
        this.rankParam = rankParam;
        this.paramsListener = paramsListener;
        this.paramsStringListener = paramsStringListener;
    }


    /**
     * Stores the tapped item's pay state and reports it. Unlike the word and state rows, position
     * 0 keeps its item name as freeName rather than clearing it.
     */
    private void onFreeItemClick(BaseQuickAdapter adapter, View view, int position) {
        freeAdapter.setSelectedPosition(position);
        payState = freeAdapter.getItem(position).getPayState();
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
        freeName = freeAdapter.getItem(position).getClassifyName();
        notifyParamsString();
    }

    /**
     * Rank selection always carries the item's name into the label, so a rank segment is present
     * after any rank tap.
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        rankAdapter.setSelectedPosition(position);
        rankType = rankAdapter.getItem(position).getRankType();
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
        rankName = rankAdapter.getItem(position).getClassifyName();
        notifyParamsString();
    }


    /**
     * Re-sends the current filters without changing any selection; the stateView retry listener
     * uses it.
     */
    private void notifyParamsChange() {
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
    }

    /**
     * Each non-empty name is followed by a dot except rankName, and empty or null names add
     * nothing. Example: genderName "女生", typeName "X", stateName "完本", rankName "人气最高" and the
     * rest null gives "女生.X.完本.人气最高".
     */
    private void notifyParamsString() {
        if (paramsStringListener != null) {
            paramsStringListener.onParamsString(genderName + "."
                    + (TextUtils.isEmpty(typeName) ? "" : typeName) + (TextUtils.isEmpty(typeName) ? "" : ".")
                    + (TextUtils.isEmpty(childName) ? "" : childName) + (TextUtils.isEmpty(childName) ? "" : ".")
                    + (TextUtils.isEmpty(wordName) ? "" : wordName) + (TextUtils.isEmpty(wordName) ? "" : ".")
                    + (TextUtils.isEmpty(stateName) ? "" : stateName) + (TextUtils.isEmpty(stateName) ? "" : ".")
                    + (TextUtils.isEmpty(freeName) ? "" : freeName) + (TextUtils.isEmpty(freeName) ? "" : ".")
                    + (TextUtils.isEmpty(rankName) ? "" : rankName)
            );
        }
    }

    /**
     * Switches the toggle highlight and gender code, then refills the free row. It resets the free
     * and word rows to position 0 with their values cleared, leaving category, state and rank to
     * the caller.
     */
    private void updateGender(boolean hasStoreCached, boolean isGirl) {
        if (isGirl) {
            this.tvGirl.setSelected(true);
            this.tvNovel.setSelected(false);
            this.gender = "4";
            genderName = "女生";
            rvWord.setVisibility(View.VISIBLE);
            freeAdapter.setList(freeParams);
        } else {
            this.tvGirl.setSelected(false);
            this.tvNovel.setSelected(true);
            this.gender = "1";
            genderName = "男生";
            rvWord.setVisibility(View.VISIBLE);
            freeAdapter.setList(freeParams);
        }

        // Clearing payState and the word bounds keeps the reported filters in step with the rows
        // now showing position 0.
        payState = null;
        freeName = "";
        this.freeParam = null;
        freeAdapter.setSelectedPosition(0);
        wordName = null;
        // Keeps wordParam and the word range in step with the word row being reset to row 0.
        wordParam = "0";
        wordStart = wordEnd = null;
        wordAdapter.setSelectedPosition(0);
        ((LinearLayoutManager) rvWord.getLayoutManager()).scrollToPositionWithOffset(0, SizeUtils.dp2px(10));
    }

    /**
     * Position 0 is the "全部" entry, so its name is dropped from the label while its null id is
     * reported as typeId. The subcategory choice is cleared before the listener fires, matching
     * the child row being rebuilt with "全部" selected.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        RepoParam param = typeAdapter.getItem(position);
        typeAdapter.setSelectedPosition(position);
        typeId = param.getClassifyId();
        typeName = position == 0 ? null : typeAdapter.getItem(position).getClassifyName();
        childName = null;
        childId = null;
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
        notifyParamsString();
        // Only a named category is reported to AdReportHelper, so position 0 is never reported
        // from a tap.
        if (!TextUtils.isEmpty(typeName)) {
            AdReportHelper.report("书库", typeName);
        }
        // The child row is rebuilt as "全部" followed by the category's children. A category without
        // children hides the row instead.
        if (param.getChildList() != null && !param.getChildList().isEmpty()) {
            rvChild.setVisibility(View.VISIBLE);
            childAdapter.setList(null);
            childAdapter.addData(allChildParam);
            childAdapter.addData(param.getChildList());
            childAdapter.setSelectedPosition(0);
        } else {
            rvChild.setVisibility(View.GONE);
        }
    }

    /**
     * These null checks cover calls made after unbind has cleared stateView.
     */
    public void showEmpty() {
        if (stateView != null)
            stateView.showEmptyMessage("尚未有符合条件的书哦");
    }

    public void showContent() {
        if (stateView != null)
            stateView.hide();
    }

    public void showError(Throwable throwable) {
        if (stateView != null)
            stateView.showError(throwable);
    }

    @Override
    protected void initView() {
        // Null-id entries that head the category and subcategory rows.
        allChildParam = new RepoParamChild(null, "全部", -1);
        novelTypes = new ArrayList<>();
        girlTypes = new ArrayList<>();
        // Toggle and subcategory backgrounds are picked from the night-mode flag only here, so
        // they reflect the theme at setup.
        this.tvNovel.setBackgroundResource(ThemeManager.getInstance().isNight() ? R.drawable.home_repo_param_selector_night : R.drawable.home_repo_param_selector);
        this.tvGirl.setBackgroundResource(ThemeManager.getInstance().isNight() ? R.drawable.home_repo_param_selector_night : R.drawable.home_repo_param_selector);
        rvChild.setBackgroundColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.color_white_night : R.color.color_param_select));
        allTypeParam = new RepoParam(null, "全部");
        // Nested scrolling is turned off for every row except rvChild.
        rvType.setNestedScrollingEnabled(false);
        rvWord.setNestedScrollingEnabled(false);
        rvFree.setNestedScrollingEnabled(false);
        rvState.setNestedScrollingEnabled(false);
        rvRank.setNestedScrollingEnabled(false);
        // Any gender other than "4", including null, becomes "1", so later checks only ever see
        // these two codes.
        if (TextUtils.equals(gender, "4")) {
            tvNovel.setSelected(false);
            tvGirl.setSelected(true);
            gender = "4";
            genderName = "女生";
            rvWord.setVisibility(View.VISIBLE);
        } else {
            tvNovel.setSelected(true);
            tvGirl.setSelected(false);
            gender = "1";
            genderName = "男生";
            rvWord.setVisibility(View.VISIBLE);
        }

        typeAdapter = new RepoParamAdapter(getContext());
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvType.setAdapter(typeAdapter);
        rvType.addItemDecoration(new HorizontalDeco(10, 0));
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClick(adapter, view, position));
        childAdapter = new RepoParamChildAdapter(getContext());
        rvChild.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvChild.setAdapter(childAdapter);
        rvChild.addItemDecoration(new HorizontalDeco(10, 0));
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                childAdapter.setSelectedPosition(position);
                RepoParamChild param = childAdapter.getItem(position);
                childName = position == 0 ? null : param.getClassifyName();
                childId = param.getClassifyId();
                if (paramsListener != null)
                    paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
                notifyParamsString();
            }
        });
        wordAdapter = new RepoParamAdapter(getContext());
        rvWord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvWord.setAdapter(wordAdapter);
        rvWord.addItemDecoration(new HorizontalDeco(10, 0));
        wordAdapter.setOnItemClickListener((adapter, view, position) -> onWordItemClick(adapter, view, position));
        stateAdapter = new RepoParamAdapter(getContext());
        rvState.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvState.setAdapter(stateAdapter);
        rvState.addItemDecoration(new HorizontalDeco(10, 0));
        stateAdapter.setOnItemClickListener((adapter, view, position) -> onStateItemClick(adapter, view, position));
        freeAdapter = new RepoParamAdapter(getContext());
        rvFree.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvFree.setAdapter(freeAdapter);
        rvFree.addItemDecoration(new HorizontalDeco(10, 0));
        freeAdapter.setOnItemClickListener((adapter, view, position) -> onFreeItemClick(adapter, view, position));

        rankAdapter = new RepoParamAdapter(getContext());
        rvRank.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvRank.setAdapter(rankAdapter);
        rvRank.addItemDecoration(new HorizontalDeco(10, 0));
        rankAdapter.setOnItemClickListener((adapter, view, position) -> onRankItemClick(adapter, view, position));
        // An IOException from any asset read skips the rows after it. The initial listener call
        // below still runs with whatever was preselected by then.
        try {
            wordParams = GsonHelper.parseList(AssetUtils.readAssetFile("repo_word.json"), RepoParam.class);

            if (wordParams != null && wordParams.size() > 0) {
                wordAdapter.setList(wordParams);
                // wordParam is an index into the word row: "2" selects the third item and copies
                // its bounds and name. An index past the end leaves the word values unset. A
                // non-numeric value throws NumberFormatException, which the IOException handler
                // does not catch.
                if (TextUtils.isEmpty(wordParam)) {
                    wordAdapter.setSelectedPosition(0);
                } else {
                    int wordIndex = Integer.parseInt(wordParam);
                    if (wordIndex < wordAdapter.getData().size()) {
                        wordAdapter.setSelectedPosition(wordIndex);
                        wordStart = wordAdapter.getItem(wordIndex).getStart();
                        wordEnd = wordAdapter.getItem(wordIndex).getEnd();
                        wordName = wordAdapter.getItem(wordIndex).getClassifyName();
                    }
                }
            }
            stateParams = GsonHelper.parseList(AssetUtils.readAssetFile("repo_state.json"), RepoParam.class);

            if (stateParams != null && stateParams.size() > 0) {
                stateAdapter.setList(stateParams);
                // stateParam "2" selects position 1 labelled "连载", while any other non-empty value
                // selects position 2 labelled "完本". In both cases the value itself becomes
                // endState.
                if (TextUtils.isEmpty(stateParam)) {
                    stateAdapter.setSelectedPosition(0);
                } else {
                    endState = stateParam;
                    stateAdapter.setSelectedPosition(TextUtils.equals(endState, "2") ? 1 : 2);
                    stateName = TextUtils.equals(stateParam, "2") ? "连载" : "完本";
                }
            }
            freeParams = GsonHelper.parseList(AssetUtils.readAssetFile("repo_free.json"), RepoParam.class);
            // After the earlier normalisation gender is always "1" or "4", so the free row is
            // filled whenever the asset gives a non-empty list.
            if (TextUtils.equals(gender, "1") || TextUtils.equals(gender, "4")) {
                if (freeParams != null && freeParams.size() > 0) {
                    freeAdapter.setList(freeParams);

                }
            }
            // freeParam is offset by one into the free row: "0" selects position 1 and "1" selects
            // position 2. The bound check against the adapter's list, filled from freeParams
            // above, keeps the freeParams lookup in range.
            if (TextUtils.isEmpty(freeParam)) {
                freeAdapter.setSelectedPosition(0);
            } else {
                payState = freeParam;
                int freeIndex = Integer.parseInt(payState) + 1;
                if (freeIndex < freeAdapter.getData().size()) {
                    freeAdapter.setSelectedPosition(freeIndex);
                    freeName = freeParams.get(freeIndex).getClassifyName();
                }
            }
            rankParams = GsonHelper.parseList(AssetUtils.readAssetFile("repo_rank.json"), RepoParam.class);
            if (rankParams != null && rankParams.size() > 0) {
                rankAdapter.setList(rankParams);
                // Without rankParam the row and label start at position 0 with rank type "1". Rank
                // types "1" to "4" map to positions 0 to 3 and "6" to position 4. Any other value
                // is still sent as rankType but leaves the row's selection and rankName unchanged.
                if (TextUtils.isEmpty(rankParam)) {
                    rankAdapter.setSelectedPosition(0);
                    rankType = "1";
                    rankName = "人气最高";
                } else {
                    rankType = rankParam;
                    switch (rankParam) {
                        case "1":
                            rankAdapter.setSelectedPosition(0);
                            rankName = rankAdapter.getItem(0).getClassifyName();
                            break;
                        case "2":
                            rankAdapter.setSelectedPosition(1);
                            rankName = rankAdapter.getItem(1).getClassifyName();
                            break;
                        case "3":
                            rankAdapter.setSelectedPosition(2);
                            rankName = rankAdapter.getItem(2).getClassifyName();
                            break;
                        case "4":
                            rankAdapter.setSelectedPosition(3);
                            rankName = rankAdapter.getItem(3).getClassifyName();
                            break;
                        case "6":
                            rankAdapter.setSelectedPosition(4);
                            rankName = rankAdapter.getItem(4).getClassifyName();
                            break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reports the preselected filters once, before any user selection.
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
        // Retrying from the state view re-sends the current filters unchanged.
        stateView.setOnStateListener(() -> {
            notifyParamsChange();
        });
    }

    /**
     * The listener receives the new word bounds, but wordParam is not updated here. Position 0
     * drops the word segment from the label.
     */
    private void onWordItemClick(BaseQuickAdapter adapter, View view, int position) {
        wordAdapter.setSelectedPosition(position);
        wordStart = wordAdapter.getItem(position).getStart();
        wordEnd = wordAdapter.getItem(position).getEnd();
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
        wordName = position == 0 ? null : wordAdapter.getItem(position).getClassifyName();
        notifyParamsString();
    }

    /**
     * endState comes from the tapped item, and position 0 drops the state segment from the label.
     */
    private void onStateItemClick(BaseQuickAdapter adapter, View view, int position) {
        stateAdapter.setSelectedPosition(position);
        endState = stateAdapter.getItem(position).getEndState();
        if (paramsListener != null)
            paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
        stateName = position == 0 ? null : stateAdapter.getItem(position).getClassifyName();
        notifyParamsString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_header_repo;
    }

    /**
     * Both toggles reset the category to "全部" with null ids and rebuild the category row from that
     * gender's cached list with "全部" at position 0. They then hide the subcategory row and report.
     * typeName becomes "全部" here, so the label shows it, whereas tapping position 0 in the row
     * sets typeName to null and omits it.
     */
    @OnClick({R2.id.tv_novel, R2.id.tv_girl})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_novel) {
            updateGender(false, false);
            typeId = null;
            typeName = "全部";
            childId = null;
            childName = null;
            // With no cached categories the row holds only the "全部" entry.
            if (!novelTypes.isEmpty())
                typeAdapter.setList(novelTypes);
            else
                typeAdapter.setList(new ArrayList<>());
            typeAdapter.addData(0, allTypeParam);
            typeAdapter.setSelectedPosition(0);
            childAdapter.setList(null);
            rvChild.setVisibility(View.GONE);
            ((LinearLayoutManager) rvType.getLayoutManager()).scrollToPositionWithOffset(0, SizeUtils.dp2px(10));
            if (paramsListener != null)
                paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
            notifyParamsString();
        } else if (id == R.id.tv_girl) {
            updateGender(false, true);
            typeId = null;
            typeName = "全部";
            childId = null;
            childName = null;
            if (!girlTypes.isEmpty())
                typeAdapter.setList(girlTypes);
            else
                typeAdapter.setList(new ArrayList<>());
            typeAdapter.addData(0, allTypeParam);
            typeAdapter.setSelectedPosition(0);
            childAdapter.setList(null);
            rvChild.setVisibility(View.GONE);
            ((LinearLayoutManager) rvType.getLayoutManager()).scrollToPositionWithOffset(0, SizeUtils.dp2px(10));
            if (paramsListener != null)
                paramsListener.onParamsChange(gender, typeId, childId, wordStart, wordEnd, endState, payState, rankType);
            notifyParamsString();
        }
    }

    /**
     * Loads the category row for gender "1" or "4", while other values keep the current row. It
     * then selects the entry whose id equals typeId, where a null typeId matches the "全部" entry at
     * position 0. A non-zero match rebuilds the subcategory row when the entry has children.
     * OnParamsListener is not called here.
     */
    public void setTypeParam(String gender) {
        if (TextUtils.equals(gender, "1")) {
            typeAdapter.setList(novelTypes);
            typeAdapter.addData(0, allTypeParam);
        } else if (TextUtils.equals(gender, "4")) {
            typeAdapter.setList(girlTypes);
            typeAdapter.addData(0, allTypeParam);
        }
        for (int i = 0; i < typeAdapter.getData().size(); i++) {
            RepoParam param = typeAdapter.getItem(i);
            if (TextUtils.equals(param.getClassifyId(), typeId)) {
                typeAdapter.setSelectedPosition(i);
                // Reported only while typeName is still empty, which includes a match at position
                // 0, reported under that entry's name.
                if (TextUtils.isEmpty(typeName)) {
                    AdReportHelper.report("书库", param.getClassifyName());
                }
                typeName = i == 0 ? null : param.getClassifyName();

                ((LinearLayoutManager) rvType.getLayoutManager()).scrollToPositionWithOffset(i, SizeUtils.dp2px(10));
                if (i != 0) {
                    childName = null;
                    childId = null;
                    if (param.getChildList() != null && !param.getChildList().isEmpty()) {
                        rvChild.setVisibility(View.VISIBLE);
                        childAdapter.setList(null);
                        childAdapter.addData(allChildParam);
                        childAdapter.addData(param.getChildList());
                        childAdapter.setSelectedPosition(0);
                    }
                }
            }
            // This call sits inside the loop, so the label listener fires once per entry scanned,
            // each time with the names as they stand.
            notifyParamsString();
        }
    }

    /**
     * Appends to the cached list for gender "1" or "4", ignoring a null list or any other code.
     * Repeated calls keep earlier entries, so categories passed twice appear twice.
     */
    public void addTypeParams(List<RepoParam> params, String gender) {
        if (params != null) {
            if (TextUtils.equals("1", gender)) {
                novelTypes.addAll(params);
            } else if (TextUtils.equals("4", gender)) {
                girlTypes.addAll(params);
            }
        }
    }

    /**
     * Receives all eight filter values in this fixed order on every report, with null for any
     * value not yet set.
     */
    public interface OnParamsListener {

        void onParamsChange(String gender, String typeId, String childId, String wordStart, String wordEnd,
                            String endState, String payState, String rankType);
    }

    public interface OnParamsStringListener {

        void onParamsString(String params);
    }
}
