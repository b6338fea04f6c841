/*
 * Shows a bottom dialog for spending on one book, with four tabs: reward gifts, blades that urge
 * an update, monthly tickets and recommendation tickets. The field type holds the selected tab.
 * applyType uses it to set up the shared views, and showBalance uses it to choose which balance to
 * show. The account comes from getDiscount, and the gift list comes from getGift filtered to
 * entries of type 4. Tabs 0 and 1 spend through buyChapters, and tabs 2 and 3 through vote. After
 * a successful spend the dialog posts event 39, resets the count, reloads the balance and notifies
 * OnConsumeListener. getLayoutId sets nightMode, which initView then reads. Pending list and
 * balance requests are disposed on dismiss.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.server.ReadApiServer;
import com.garrolin.appread.server.entity.ItemGift;
import com.garrolin.appread.server.entity.result.GiftResult;
import com.garrolin.appread.server.request.BuyRequest;
import com.garrolin.appread.server.request.VoteRequest;
import com.garrolin.appread.ui.adapter.GiftAdapter;
import com.garrolin.appread.ui.adapter.GiftTabAdapter;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.read.result.DiscountResult;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.impl.bean.CodeResult;
import com.garrolin.libservice.server.impl.bean.NullResult;
import com.garrolin.libservice.server.request.NovelRequest;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftDialog extends BaseBottomDialog {
    /**
     * The position of each name is the type value used everywhere else: 0 reward, 1 blade, 2
     * monthly ticket, 3 recommendation ticket.
     */
    public final static String[] TAB_NAMES = new String[] {"打赏", "刀片", "月票", "推荐票"};
    @BindView(R2.id.rv_tab)
    MyRecyclerView rvTab;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.tv_item)
    TextView tvItem;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.rl_other)
    LinearLayout rlOther;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.iv_less)
    ImageView ivLess;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.tv_go)
    TextView tvGo;
    private List<String> tabNames;
    private OnConsumeListener consumeListener;

    /**
     * Index of the selected tab, first taken from the constructor. A value outside 0..3 makes
     * applyType set up nothing but still calls showBalance.
     */
    private int type = 0;
    private GiftAdapter giftAdapter;
    /**
     * How many items to send. The minus button never takes it below 1, and it returns to 1 on a
     * tab change and after each successful spend.
     */
    private int count = 1;
    /**
     * Set in getLayoutId, so it is only valid once the layout has been chosen.
     */
    private boolean nightMode;
    /**
     * Cache of gifts of type 4. While it is non-empty, the reward tab reuses it without a new
     * request.
     */
    private List<ItemGift> gifts;
    private String bookId;
    /**
     * Holds only the most recent gift-list request. Balance requests are collected in disposables
     * instead.
     */
    private Disposable requestDisposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The gift sent from the reward tab: the first loaded gift until the user taps another. It
     * stays null until the list loads.
     */
    private ItemGift mCurrent;
    /**
     * Null until a balance response arrives. While it is null, showBalance starts a fetch instead
     * of drawing.
     */
    private UserAccount account;

    public GiftDialog(@NonNull Context context, int type, String bookId) {
        super(context);
        this.type = type;
        this.bookId = bookId;
    }

    public GiftDialog(@NonNull Context context, int type, String bookId, OnConsumeListener listener) {
        super(context);
        this.type = type;
        this.bookId = bookId;
        this.consumeListener = listener;
    }

    @Override
    public void initView() {
        tabNames = Arrays.asList(TAB_NAMES);
        GiftTabAdapter giftTabAdapter = new GiftTabAdapter(getContext());
        // Four columns for four names, so all tabs sit in one row.
        rvTab.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvTab.setAdapter(giftTabAdapter);
        giftTabAdapter.setOnItemClickListener((adapter, view, position) -> onTabClick(giftTabAdapter, adapter, view, position));
        giftTabAdapter.setList(tabNames);
        giftTabAdapter.setSelectedPosition(type);
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        // two rows of gift cells (width 76 : height 106) plus extra space
        int height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(74)) / 4 * 106 / 76 * 2 + SizeUtils.dp2px(45);
        // Example with a 1080 px screen at density 3: (1080 - 222) / 4 = 214, then 214 * 106 / 76
        // = 298 in integer math, doubled to 596, plus 135 gives 731 px.
        layoutParams.height = height;
        rlContent.setLayoutParams(layoutParams);
        giftAdapter = new GiftAdapter(getContext());
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvList.setAdapter(giftAdapter);
        // Only tints the stepper icons in the night layout. The day layout keeps its own colours.
        if (nightMode) {
            ivLess.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_title_night));
            ivMore.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_title_night));
        }
    }

    @Override
    public void initData() {
        gifts = new ArrayList<>();
        // applyType uses giftAdapter and the bound views, so it relies on initView having run
        // first.
        applyType(type);
    }

    @Override
    public void initListener() {
        giftAdapter.setOnItemClickListener((adapter, view, position) -> onGiftItemClick(adapter, view, position));
    }

    @Override
    public int getLayoutId() {
        nightMode = ThemeManager.getInstance().isNight();
        return nightMode ? R.layout.read_dialog_gift_night : R.layout.read_dialog_gift_day;
    }

    @OnClick({R2.id.iv_less, R2.id.iv_more, R2.id.tv_count, R2.id.tv_balance, R2.id.rl_charge, R2.id.tv_go})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_less) {
            // The count never drops below 1. The plus button has no upper bound here.
            if (count > 1) {
                count--;
                tvCount.setText(String.valueOf(count));
            }
        } else if (v.getId() == R.id.iv_more) {
            count++;
            tvCount.setText(String.valueOf(count));
        } else if (v.getId() == R.id.tv_count) {
            // The tap is ignored until a balance has loaded, because the number dialog needs the
            // account. A confirmed number goes to onNumberConfirm, which spends at once.
            if (account == null) return;
            DialogHelper.showDialog(getContext(), new GiftNumDialog(getContext(), type, mCurrent, account, (type, current, num) -> onNumberConfirm(type, current, num)));
        } else if (v.getId() == R.id.tv_balance) {
            String url = "";
            // Picks the help page for the current tab. An unknown type leaves the url empty but
            // still opens the web route.
            switch (type) {
                case 0:
                    url = "/explain/reward";
                    break;
                case 1:
                    url = "/explain/blade";
                    break;
                case 2:
                    url = "/explain/ticket";
                    break;
                case 3:
                    url = "/explain/recommend";
                    break;
            }
            ARouter.getInstance()
                    .build("/service/web")
                    .withString("url", url)
                    .navigation();
        } else if (v.getId() == R.id.rl_charge) {
            // Opens the charge screen, passing this book's id along with fixed origin values.
            ARouter.getInstance()
                    .build("/user/charge")
                    .withString("from", "礼物弹框")
                    .withString("viewType", "4")
                    .withString("bookId", bookId)
                    .navigation();
        } else if (v.getId() == R.id.tv_go) {
            // The reward tab sends the selected gift id with gift "2" and does nothing until a
            // gift is known. The blade tab sends gift id 1 with gift "3". Tabs 2 and 3 vote.
            if (type == 0) {
                if (mCurrent != null) {
                    buyChapter("4", "2", bookId, mCurrent.getGiftId(), count, type);
                }
            } else if (type == 1) {
                buyChapter("4", "3", bookId, 1, count, 0);
            } else {
                sendVote(count, bookId, type);
            }
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops pending gift-list and balance requests, so their callbacks cannot run after
        // dismissal. A sent gift or vote still reports back to the caller.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        disposables.clear();
    }

    /**
     * Refreshes the balance, for example after returning from the charge screen. The tvGo check
     * skips the request if the views are not bound yet.
     */
    public void reload() {
        if (tvGo != null) {
            fetchDiscount(type);
        }
    }

    private void applyType(int type) {
        if (type == 0) {
            // The gift list is requested only once. A later switch back to this tab reuses the
            // cache.
            if (!gifts.isEmpty()) {
                giftAdapter.setList(gifts);
            } else {
                // Errors are ignored, so a failed load leaves the grid empty and mCurrent null.
                requestDisposable = ReadApiServer.get().getGift()
                        .subscribe(giftResult -> onGiftsLoaded(giftResult), throwable -> {
                        });
            }
            tvGo.setText("打赏");
            rvList.setVisibility(View.VISIBLE);
            rlOther.setVisibility(View.GONE);
            tvType.setText("打赏数量：");
            count = 1;
            tvCount.setText(String.valueOf(count));
            rlCharge.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        } else if (type == 1) {
            tvGo.setText("催更");
            rvList.setVisibility(View.GONE);
            rlOther.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.read_icon_blade);
            tvItem.setText("催更刀片100书币");
            tvTip.setText("你不急我不慌，作者何时发新章~");
            tvType.setText("催更数量：");
            count = 1;
            tvCount.setText(String.valueOf(count));
            rlCharge.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        } else if (type == 2) {
            tvGo.setText("投票");
            rvList.setVisibility(View.GONE);
            rlOther.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.read_gift_month);
            tvItem.setText("月票");
            tvTip.setText("每月月票记得投，作品上榜不用愁~");
            tvType.setText("投票数量：");
            count = 1;
            tvCount.setText(String.valueOf(count));
            rlCharge.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            // The quota line is only filled when an account is loaded. Otherwise the fetch started
            // by showBalance fills it in later.
            if (account != null) {
                tvInfo.setText("本作品每月限投5票，还可投" + account.getQuotaCount() + "票");
            }
        } else if (type == 3) {
            tvGo.setText("投票");
            rvList.setVisibility(View.GONE);
            rlOther.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.read_gift_recommend);
            tvItem.setText("推荐票");
            tvTip.setText("要想作品快出道，每天必投推荐票~");
            tvType.setText("投票数量：");
            count = 1;
            tvCount.setText(String.valueOf(count));
            rlCharge.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText("推荐票仅当日有效，请及时使用");
        }
        // With no account yet, this starts a balance request whose result calls showBalance again.
        showBalance(account, this.type);
    }

    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        giftAdapter.setSelectedPosition(position);
        mCurrent = giftAdapter.getItem(position);
    }

    /**
     * type, current and num are handed back by the number dialog, so the spend uses its values,
     * not the stepper count.
     */
    private void onNumberConfirm(int type, ItemGift current, int num) {
        if (type == 0) {
            if (current != null) {
                buyChapter("4", "2", bookId, current.getGiftId(), num, type);
            }
        } else if (type == 1) {
            buyChapter("4", "3", bookId, 1, num, type);
        } else {
            sendVote(num, bookId, type);
        }
    }

    private void sendVote(int num, String bookId, int type) {
        // Tab 2 sends vote kind "1" and tab 3 sends "2". On failure, the throwable's message is
        // shown as a toast.
        ReadApiServer.get().vote(new VoteRequest(type == 2 ? "1" : "2", String.valueOf(num), bookId))
                .subscribe(nullResult -> onGiftSent(type, nullResult),
                        e -> ToastUtils.showShort(e.getMessage()));
    }

    private void buyChapter(String source, String gift, String bookId, int giftId, int num, int type) {
        // Gift id and count go out as strings. For example, gift 7 with count 3 sends "7" and "3".
        ReadApiServer.get().buyChapters(new BuyRequest(source, gift, bookId, String.valueOf(giftId), String.valueOf(num)))
                .subscribe(codeResult -> onBuyResult(gift, type, codeResult),
                        e -> ToastUtils.showShort(e.getMessage()));
    }

    private void onBuyResult(String gift, int type, CodeResult codeResult) throws Throwable {
        // Only code "102" counts as a failure, shown as an insufficient-balance toast with the
        // count and balance left unchanged. Any other code, including an empty one, takes the
        // success path.
        if (!TextUtils.isEmpty(codeResult.getCode()) && TextUtils.equals(codeResult.getCode(), "102")) {
            ToastUtils.showShort("账户余额不足");
        } else {
            // Gift "2" is the reward path. Every other gift value gets the toast for urging an
            // update.
            if (TextUtils.equals("2", gift)) {
                ToastUtils.showShort("打赏成功");
            } else {
                ToastUtils.showShort("催更成功");
            }
            // Posts event 39 first, then resets the count, reloads the balance for this tab and
            // notifies the caller.
            EventBus2.post(new EventMessage<>(39));
            count = 1;
            tvCount.setText(String.valueOf(count));
            fetchDiscount(type);
            if (consumeListener != null) {
                consumeListener.onConsume();
            }
        }
    }

    private void onGiftSent(int type, NullResult nullResult) throws Throwable {
        // Vote success follows the same order as a successful purchase.
        ToastUtils.showShort("赠送成功");
        EventBus2.post(new EventMessage<>(39));
        count = 1;
        tvCount.setText(String.valueOf(count));
        fetchDiscount(type);
        if (consumeListener != null) {
            consumeListener.onConsume();
        }
    }

    private void onTabClick(GiftTabAdapter giftTabAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Storing the position first matters, because applyType's showBalance call reads
        // this.type.
        type = position;
        giftTabAdapter.setSelectedPosition(type);
        applyType(type);
        count = 1;
        tvCount.setText(String.valueOf(count));
    }

    private void fetchDiscount(int type) {
        // Each request joins the composite so dismiss can cancel all of them. Errors are ignored,
        // leaving the last balance on screen.
        disposables.add(ServiceApiServer.get().getDiscount(new NovelRequest(bookId))
                .subscribe(discountResult -> onDiscountLoaded(type, discountResult), throwable -> {
                }));
    }

    private void onDiscountLoaded(int type, DiscountResult discountResult) throws Throwable {
        // A response without account info keeps the previous account and the shown text.
        if (discountResult != null && discountResult.getAccountInfo() != null) {
            account = discountResult.getAccountInfo();
            showBalance(account, type);
        }
    }

    private void onGiftsLoaded(GiftResult giftResult) throws Throwable {
        // Replaces the cache with only the type-4 entries, then makes the first of them the
        // default gift.
        if (giftResult != null && giftResult.getList() != null) {
            gifts.clear();
            for (int i = 0; i < giftResult.getList().size(); i++) {
                if (giftResult.getList().get(i).getType() == 4) {
                    gifts.add(giftResult.getList().get(i));
                }
            }
            giftAdapter.setList(gifts);
            mCurrent = gifts.get(0);
        }
    }

    private void showBalance(UserAccount account, int type) {
        // While the account is null, the text is filled in once the fetch returns and
        // onDiscountLoaded calls this method again.
        if (account == null) {
            fetchDiscount(type);
            return;
        }
        switch (type) {
            // The reward and blade tabs both spend the currency balance. The monthly tab also
            // refreshes its remaining quota, and the recommendation tab shows the daily ticket
            // count.
            case 0:
            case 1:
                tvBalance.setText("余额：" + account.getCurrencyBalance() + "书币");
                break;
            case 2:
                tvBalance.setText("拥有：" + account.getMonthCount() + "月票");
                tvInfo.setText("本作品每月限投5票，还可投" + account.getQuotaCount() + "票");
                break;
            case 3:
                tvBalance.setText("拥有：" + account.getDayCount() + "推荐票");
                break;
        }
    }

    /**
     * Called after each successful purchase or vote, after the balance reload has started.
     */
    public interface OnConsumeListener {
        void onConsume();
    }
}
