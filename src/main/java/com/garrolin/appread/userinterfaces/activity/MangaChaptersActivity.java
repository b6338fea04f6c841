/*
 * Shows a manga's chapter list, lets the user flip its order, opens unlocked chapters in the
 * reader and sells locked ones. initData starts four presenter requests. Their replies arrive
 * through the IView callbacks and fill the shared fields that the purchase dialogs read. A tap on
 * a locked chapter opens the single-purchase dialog, which can hand over to the batch dialog. A
 * finished subscription, like a tap on an unlocked chapter, routes to "/read/manga" and closes
 * this screen. Orders come back in onCreate and go to WeChat, or to Alipay on a worker thread
 * whose result returns through payHandler.
 */
package com.garrolin.appread.userinterfaces.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.MangaChaptersPresenter;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.ui.adapter.MangaChapterAdapter;
import com.garrolin.appread.ui.contract.MangaChaptersContract;
import com.garrolin.appread.userinterfaces.dialogs.BatchMangaDialog;
import com.garrolin.appread.userinterfaces.dialogs.SingleMangaDialog;
import com.garrolin.libbase.base.activity.BasicPresenterActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.WechatManager;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.server.entity.user.Payment;
import com.garrolin.libservice.server.entity.user.UserAccount;
import com.garrolin.libservice.server.entity.pay.ChargeItem;
import com.garrolin.libservice.server.entity.pay.PayResult;
import com.garrolin.libservice.server.entity.read.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/read/chapters_manga")
public class MangaChaptersActivity extends BasicPresenterActivity<MangaChaptersPresenter>
		implements MangaChaptersContract.IView {
	/**
	 * Tags the Alipay result message; payHandler ignores any other what-code.
	 */
	private static final int MSG_PAY = 1;
	@BindView(R2.id.bar_view)
	BarView barView;
	@BindView(R2.id.rv_list)
	MyRecyclerView rvList;
	@BindView(R2.id.state_view)
	StateView stateView;
	@BindView(R2.id.fresh_view)
	MyRefreshLayout mFreshView;

	@Autowired(name = "bookId")
	String bookId;
	@Autowired(name = "bookName")
	String bookName;
	@Autowired(name = "isScroll")
	boolean isScroll;
	/**
	 * This is matched against Chapter.getChapterId in updateChapterList to choose the row to
	 * scroll to, so it holds a chapter id, not a list index.
	 */
	@Autowired(name = "current")
	int current;

	@Autowired(name = "onShelf")
	boolean onShelf;
	@Autowired(name = "isJap")
	boolean isJap;

	/**
	 * Holds the chapters in server order, while reversedChapters holds the same items reversed.
	 * onChapters rebuilds both on every load.
	 */
	private List<Chapter> chapters;
	private List<Chapter> reversedChapters;
	private MangaChapterAdapter chapterAdapter;
	/**
	 * Stays null until onDiscount arrives, and showSingleDialog will not open while it is null.
	 */
	private UserAccount userAccount;
	private List<ChargeItem> chargeItems;

	private SingleMangaDialog singleDialog;
	private BatchMangaDialog batchDialog;
	/**
	 * Mirrors the server's auto-subscribe setting. onSingle compares the dialog checkbox against
	 * it to decide whether to send an update.
	 */
	private boolean autoSubscribe;
	/**
	 * Set and cleared by popupCallback, and read by showBatchDialog to avoid stacking a second
	 * dialog.
	 */
	private boolean isDialogShowing = false;
	private SimpleCallback popupCallback;

	@Override
	protected int getLayoutId() {
		return R.layout.read_activity_chapters_manga;
	}

	@Override
	protected void initData() {
		super.initData();
		barView.setTitle(bookName);
		// The label depends on the stored order and is recomputed after every toggle in
		// onRightClick.
		barView.setRightText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
		chapters = new ArrayList<>();
		chargeItems = new ArrayList<>();
		reversedChapters = new ArrayList<>();
		// The replies can come back in any order, which is why showSingleDialog checks both
		// userAccount and chargeItems before it opens.
		getPresenter().getChargeList();
		getPresenter().getChapters("1", bookId);
		getPresenter().getDiscount(bookId);
		getPresenter().getAutoSubscribe(bookId);
	}

	@Override
	protected void initListener() {
		super.initListener();
		// chapterAdapter is created in initView, so it must be non-null by the time these
		// listeners are attached.
		chapterAdapter.setOnItemClickListener(this::onItemClick);
		chapterAdapter.setOnItemChildClickListener(this::onItemChildClick);
		barView.setRightListener(this::onRightClick);
		mFreshView.setOnRefreshListener(this::onRefresh);
	}

	@Override
	protected void initView() {
		chapterAdapter = new MangaChapterAdapter(this, current, bookId);
		rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		rvList.setAdapter(chapterAdapter);
		// Without this registration, taps on the download icon would not reach onItemChildClick.
		chapterAdapter.addChildClickViewIds(R.id.iv_download);
		popupCallback = new SimpleCallback() {
			@Override
			public void onDismiss(BasePopupView popupView) {
				isDialogShowing = false;
			}

			@Override
			public void onShow(BasePopupView popupView) {
				// Reapplies the bar styling each time a popup appears.
				isDialogShowing = true;
				setStatusBar();
			}
		};
	}

	/**
	 * A locked chapter opens the purchase dialog. Otherwise the reader opens at that chapter and
	 * this screen finishes, so Back does not return to the list.
	 */
	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Chapter chapter = chapterAdapter.getItem(position);
		if (chapter != null) {
			if (chapter.isLock())
				showSingleDialog(chapter);
			else {
				ARouter.getInstance().build("/read/manga").withString("bookId", bookId)
						.withSerializable("chapter", chapter).withString("bookName", bookName)
						.withBoolean("onShelf", onShelf).withBoolean("isJap", isJap)
						.navigation();
				finish();
			}
		}
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (view.getId() == R.id.iv_download) {
			getPresenter().downloadChapter(chapterAdapter.getItem(position), bookId);
		}
	}

	private void onRightClick(View view) {
		ReadConfigManager.getInstance().setChapterAsc(!ReadConfigManager.getInstance().isChapterAsc());
		updateChapterList(ReadConfigManager.getInstance().isChapterAsc());
		barView.setRightText(ReadConfigManager.getInstance().isChapterAsc() ? "倒序" : "正序");
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		getPresenter().getChapters("1", bookId);
	}

	/**
	 * The handler is built during construction on the activity's thread. The result posted from
	 * the payment thread is therefore handled there, where the toast and the account refresh run.
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_PAY) {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultInfo, "9000")) {
					ToastUtils.showShort("支付成功！");
					// Re-fetches the account so the next purchase dialog sees the new balance
					// through onDiscount.
					getPresenter().getDiscount(bookId);
				} else {
					ToastUtils.showShort("支付失败，请重试!");
				}
			}
		}
	};

	/**
	 * Runs on the worker thread started in onCreate, because payV2 blocks until the Alipay flow
	 * ends. The result map is handed to payHandler rather than used here.
	 */
	private void payWithAlipay(Payment payment) {
		PayTask alipay = new PayTask(MangaChaptersActivity.this);
		// 调用支付接口，获取支付结果
		Map<String, String> result = alipay.payV2(payment.getOrderInfo(), true);
		Message msg = new Message();
		msg.what = MSG_PAY;
		msg.obj = result;
		payHandler.sendMessage(msg);
	}

	/**
	 * If the account or the charge list is still missing, this only requests it and returns
	 * without a dialog. The user must tap the chapter again after the reply arrives.
	 */
	private void showSingleDialog(Chapter chapter) {
		if (userAccount == null) {
			getPresenter().getDiscount(bookId);
			return;
		}
		if (chargeItems.isEmpty()) {
			getPresenter().getChargeList();
			return;
		}
		singleDialog = new SingleMangaDialog(this, chapter, userAccount, autoSubscribe, false,
				new SingleMangaDialog.OnBatchClickListener() {
					@Override
					public void onBatch(Chapter chapter) {
						// The flag is cleared first because showBatchDialog returns early while it
						// is true, and the single dialog still counts as showing at this point.
						isDialogShowing = false;
						showBatchDialog(chapter);
					}

					@Override
					public void onSingle(Chapter chapter, boolean isCheck) {
						// Buys this one chapter, then syncs auto-subscribe only when the checkbox
						// differs from the current setting. Checked while off sends "1"/true,
						// unchecked while on sends "0"/false, and a matching state sends nothing.
						getPresenter().subscribe(bookId, String.valueOf(chapter.getChapterId()), 1, chapter);
						if (isCheck && !autoSubscribe)
							getPresenter().setAutoSubscribe("1", bookId, "1", true);
						else if (!isCheck && autoSubscribe)
							getPresenter().setAutoSubscribe("1", bookId, "0", false);
					}
				});
		setStatusBar();
		DialogHelper.showDialog(this, false, singleDialog, popupCallback);
	}

	private void showBatchDialog(Chapter chapter) {
		if (isDialogShowing)
			return;
		isDialogShowing = true;
		// The batch dialog receives the server-ordered list whatever order is on screen.
		batchDialog = new BatchMangaDialog(this, chapter, userAccount, chapters, bookId, chargeItems, true,
				new BatchMangaDialog.OnSubscribeListener() {
					@Override
					public void onBatch(Chapter chapter, int count, String danmuId) {
						getPresenter().subscribe(bookId, String.valueOf(chapter.getChapterId()), count, chapter);
					}

					@Override
					public void onCharge(ChargeItem item, boolean fromYinLiu) {
						getPresenter().createOrder(item.getGearId(), "2", bookId, fromYinLiu);
					}

					@Override
					public void onDownloadAll(String chapterIds, boolean fromYinLiu) {
						getPresenter().downloadAll(chapterIds, bookId, fromYinLiu);
					}
				});
		setStatusBar();
		DialogHelper.showDialog(this, false, batchDialog, popupCallback);
	}

	/**
	 * Keeps the bars visible and sets the navigation bar colour to match night mode.
	 */
	private void setStatusBar() {
		ImmersionBar
				.with(this).hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColor(ThemeManager.getInstance().isNight()
						? R.color.read_color_tool_night : R.color.read_color_tool_white)
				.init();
	}

	private void updateChapterList(boolean isUp) {
		if (isUp)
			chapterAdapter.setList(chapters);
		else
			chapterAdapter.setList(reversedChapters);
		// Every row whose id equals current posts its own scroll, so with duplicate ids the last
		// one posted runs last. Each scroll is posted 50 ms after the list has been set.
		for (int i = 0; i < chapterAdapter.getData().size(); i++) {
			if (chapterAdapter.getItem(i) != null && chapterAdapter.getItem(i).getChapterId() == current) {
				int position = i;
				barView.postDelayed(() -> scrollToPosition(position), 50);
			}
		}
	}

	private void scrollToPosition(int position) {
		LinearLayoutManager manager = (LinearLayoutManager) rvList.getLayoutManager();
		// Index 1 is mapped to 0, so a match in the second row scrolls to the very top. A match at
		// index 5 puts row 5 at the top with no offset.
		manager.scrollToPositionWithOffset(position == 1 ? 0 : position, 0);
	}

	@Override
	public void onChapters(List<Chapter> chapters) {
		// Both lists are refilled from the reply, and reversedChapters is reversed in place. For
		// example, ids [1,2,3] give a reversed list of [3,2,1]. The stored order then picks which
		// list is shown.
		chapterAdapter.setList(new ArrayList<>());
		mFreshView.finishRefresh();
		this.chapters.clear();
		reversedChapters.clear();
		this.chapters.addAll(chapters);
		reversedChapters.addAll(chapters);
		Collections.reverse(reversedChapters);
		updateChapterList(ReadConfigManager.getInstance().isChapterAsc());
	}

	@Override
	public void onSubscribe(Chapter chapter, int id, boolean isChapter) {
		// The passed chapter is marked bought before it is handed to the reader.
		chapter.setIsBuy("1");
		ARouter.getInstance().build("/read/manga").withString("bookId", bookId)
				.withSerializable("chapter", chapter).withString("bookName", bookName)
				.withBoolean("onShelf", onShelf).withBoolean("isJap", isJap).navigation();
		finish();
	}

	@Override
	public void onChargeList(List<ChargeItem> chargeItems) {
		// The list is cleared even on a null or empty reply, which makes showSingleDialog request
		// the list again.
		this.chargeItems.clear();
		if (chargeItems != null && !chargeItems.isEmpty()) {
			this.chargeItems.addAll(chargeItems);
		}
	}

	@Override
	public void onAutoSubscribe(boolean autoSubscribe) {
		this.autoSubscribe = autoSubscribe;
	}

	@Override
	public void onAutoSubscribeReset(boolean autoSubscribe) {
		this.autoSubscribe = autoSubscribe;
	}

	@Override
	public void onDownloadSucc() {

	}

	@Override
	public void onDiscount(UserAccount account) {
		this.userAccount = account;
	}

	@Override
	public void onCreate(Payment payment, boolean isWechatPay) {
		// Every listed key must be in the order JSON. A missing one throws before sendReq, no
		// request is sent and the failure toast is shown.
		if (isWechatPay) {
			// 微信支付
			try {
				// Any parse or missing-key failure lands in the catch below.
				JSONObject jsonObject = new JSONObject(payment.getOrderInfo());
				PayReq req = new PayReq();
				req.appId = jsonObject.getString("appid");
				req.partnerId = jsonObject.getString("partnerid");
				req.prepayId = jsonObject.getString("prepayid");
				req.packageValue = jsonObject.getString("package");
				req.nonceStr = jsonObject.getString("noncestr");
				req.timeStamp = jsonObject.getString("timestamp");
				req.sign = jsonObject.getString("sign");
				WechatManager.getInstance().getWxApi().sendReq(req);
			} catch (Exception e) {
				ToastUtils.showShort("支付失败，请重试!");
			}
		} else {
			// 支付宝支付，在子线程中调用接口
			Runnable payRun = () -> payWithAlipay(payment);
			// 开启新线程
			Thread payThread = new Thread(payRun);
			// The thread is not joined; its outcome arrives only through payHandler.
			payThread.start();
		}
	}

	@Override
	public void onChaptersError(Throwable error) {
		// Stops the refresh spinner so that pull-to-refresh can fire again.
		mFreshView.finishRefresh();
		ToastUtils.showShort(error.getMessage());
	}

	@Override
	public void onChaptersEmpty() {
		// The previous list stays on screen; only the spinner is stopped.
		mFreshView.finishRefresh();
	}

	@Override
	public void showMessage(String msg) {
		ToastUtils.showShort(msg);
	}

}
