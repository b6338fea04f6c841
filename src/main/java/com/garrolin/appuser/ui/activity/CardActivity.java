/*
 * Card picker that lists the user's cards in a two-column grid, with a placeholder "no card" entry
 * at the top, previews the chosen card and applies it through the presenter. The presenter's list
 * arrives in onListResult, which rebuilds the list, selects the card in use and previews it. A tap
 * in onItemClick changes the selection, enables apply only for cards that can be used, and updates
 * the preview. Apply sends the selected card id, or 0 for the placeholder, and a successful update
 * closes the screen.
 */
package com.garrolin.appuser.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.CardPresenter;
import com.garrolin.appuser.ui.adapter.CardAdapter;
import com.garrolin.appuser.ui.adapter.deco.CardDecoration;
import com.garrolin.appuser.ui.contract.CardContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.server.entity.user.UserCard;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：卡片
 */
@Route(path = "/user/edit/card")
public class CardActivity extends BasePresenterActivity<CardPresenter> implements CardContract.IView {
    @BindView(R2.id.iv_card)
    ImageView ivCard;
    @BindView(R2.id.iv_option)
    ImageView ivOption;
    @BindView(R2.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R2.id.tv_apply)
    TextView tvApply;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.m_fresh)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;

    private List<UserCard> cardList;
    private CardAdapter cardAdapter;
    /**
     * emptyCard is the placeholder with id -1 and is put first in every list shown; selectedCard
     * starts as that placeholder.
     */
    private UserCard emptyCard, selectedCard;
    //选中
    private int selectedIndex = -1;

    @Override
    protected void initBase() {
        super.initBase();
        ImmersionBar.with(this).reset().statusBarDarkFont(false).transparentStatusBar().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_card;
    }

    @Override
    protected void initData() {
        super.initData();
        cardList = new ArrayList<>();
        emptyCard = new UserCard(-1);
        selectedCard = emptyCard;
        getPresenter().getCardList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::onRefresh);
        // Needs the cardAdapter that initView creates, so initView must have run first.
        cardAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void initView() {
        cardAdapter = new CardAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(cardAdapter);
        rvList.addItemDecoration(new CardDecoration());
        // Setting the change duration to zero removes the change animation when the selected item
        // is redrawn.
        if (rvList.getItemAnimator() != null) rvList.getItemAnimator().setChangeDuration(0);
        if (nightMode) {
            ivOption.setColorFilter(ContextCompat.getColor(this, R.color.text_title_night));
        }
    }


    @OnClick({R2.id.iv_back, R2.id.tv_apply})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_apply) {
            // The placeholder's id of -1 is sent as 0, which is how this screen asks to use no
            // card.
            if (selectedCard.getCardId() == -1) {
                getPresenter().useCard(0);
            } else {
                getPresenter().useCard(selectedCard.getCardId());
            }
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().getCardList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        cardAdapter.setSelectedPosition(position);
        // The placeholder and cards already obtained can be applied; a card not yet obtained dims
        // the apply button to a quarter of its opacity and disables it.
        if (!cardAdapter.getItem(position).isGot() && cardAdapter.getItem(position).getCardId() != -1) {
            tvApply.setAlpha(0.25f);
            tvApply.setEnabled(false);
        } else {
            tvApply.setAlpha(1f);
            tvApply.setEnabled(true);
        }
        // Position 0 is always the placeholder, because both list results and list errors put
        // emptyCard first.
        if (position == 0) {
            selectedCard = emptyCard;
        } else {
            selectedCard = cardAdapter.getItem(position);
        }
        showCardPreview(selectedCard);

    }

    /**
     * 展示卡片预览
     *
     * @param card
     */
    private void showCardPreview(UserCard card) {
        if (card != null) {
            // The placeholder previews as a plain white drawable on a white background.
            if (card.getCardId() == -1) {
                ImageLoader.with(this).load(R.drawable.bg_white_6).into(ivCard);
                try {
                    rlBg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } catch (Exception e) {
                    // 颜色无效时保留原背景
                }
            } else {
                ImageLoader.with(this).load(card.getPreviewImgUrl()).into(ivCard);
                try {
                    rlBg.setBackgroundColor(Color.parseColor(card.getColorCode()));
                } catch (Exception e) {
                    // 颜色无效时保留原背景
                }
            }
        }
    }

    @Override
    public void onListResult(List<UserCard> list) {
        mFreshView.finishRefresh();
        cardList.clear();
        // The placeholder goes first so that position 0 always means "no card".
        cardList.add(emptyCard);
        cardList.addAll(list);
        cardAdapter.setList(cardList);
        boolean isChecked = false;
        // Example: the server returns A, B and C with B in use, so the list becomes [empty, A, B,
        // C], position 2 is selected, and B is previewed and becomes selectedCard.
        if (selectedIndex == -1) selectedIndex = 0;
        for (int i = 0; i < cardList.size(); i++) {
            UserCard userCard = cardList.get(i);
            if (userCard.isUsing()) {
                cardAdapter.setSelectedPosition(i);
                showCardPreview(userCard);
                selectedIndex = i;
                selectedCard = userCard;
                isChecked = true;
                break;
            }
        }
        // Because selectedIndex was set to at least 0 above, a list with no card in use previews
        // the entry at the last selected index, which is the placeholder on first load.
        if (!isChecked && selectedIndex != -1) {
            showCardPreview(cardAdapter.getItem(selectedIndex));
        }

    }

    @Override
    public void onListError(Throwable e) {
        mFreshView.finishRefresh();
        cardList.clear();
        // After a failed load the list still shows the placeholder, so the user can still choose
        // no card.
        cardList.add(emptyCard);
        cardAdapter.setList(cardList);
    }

    @Override
    public void onUpdateSucc() {
        ToastUtils.showShort("操作成功");
        // A successful apply closes the screen.
        finish();
    }

    @Override
    public void onUpdateFailed(Throwable e) {
        // On failure the error's message is shown in a short toast and the screen stays open.
        ToastUtils.showShort(e.getMessage());
    }
}
