/*
 * Shows the user's book tickets. initData asks the presenter for ticket data, and onTicket writes
 * a TicketFolder into the bound text views and progress bar, while onError shows the message as a
 * toast. Taps either route to other screens by path through ARouter or copy the user's id to the
 * clipboard.
 */
package com.garrolin.appuser.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.TicketPresenter;
import com.garrolin.appuser.server.entity.TicketFolder;
import com.garrolin.appuser.ui.contract.TicketContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libservice.helper.manager.UserManager;

/**
 * @Description: 我的书票
 */
@Route(path = "/user/account_ticket")
public class TicketFragment extends BasePresenterFragment<TicketPresenter> implements TicketContract.IView {
    @BindView(R2.id.tv_month)
    TextView tvMonth;
    @BindView(R2.id.tv_month_tip)
    TextView tvMonthTip;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R2.id.tv_rec)
    TextView tvRec;
    @BindView(R2.id.tv_rec_tip)
    TextView tvRecTip;
    @BindView(R2.id.tv_vote)
    SuperTextView tvVote;
    @BindView(R2.id.tv_user)
    SuperTextView tvUser;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_ticket;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData; the ticket numbers appear only when onTicket is called.
        getPresenter().getTicket();
    }

    /**
     * The annotation uses R2 ids, which are constants, while the body compares view.getId()
     * against R ids; both name the same four views.
     */
    @OnClick({R2.id.tv_vote, R2.id.tv_rec_tip, R2.id.tv_month_tip,R2.id.tv_user})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_vote) {
            ARouter.getInstance().build("/user/vote").navigation();
        } else if (id == R.id.tv_rec_tip) {
            // Both tips open the web route with a relative url path; only the path differs.
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/explain/recommend")
                    .navigation();
        } else if (id == R.id.tv_month_tip) {
            ARouter.getInstance().build("/service/web")
                    .withString("url", "/explain/ticket")
                    .navigation();
        } else if (id == R.id.tv_user) {
            // Copies only when a user is present and has a non-empty oid; otherwise the tap does
            // nothing and shows no toast.
            if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getOid())) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", UserManager.getInstance().getUser().getOid()));
                ToastUtils.showShort("复制成功");
            }
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onTicket(TicketFolder ticketFolder) {
        // For already 3 and total 5 this shows "3/5".
        tvProgress.setText(ticketFolder.getAlready() + "/" + ticketFolder.getTotal());
        tvMonth.setText(String.valueOf(ticketFolder.getMonthCount()));
        tvRec.setText(String.valueOf(ticketFolder.getDayCount()));
        // The id row is left unchanged when no user is signed in.
        if (UserManager.getInstance().getUser()!=null) {
            tvUser.setRightString(UserManager.getInstance().getUser().getOid());
        }
        // Integer percentage, truncated: already 3 of 5 gives 300/5 = 60, and 2 of 3 gives 66.
        pbProgress.setProgress((ticketFolder.getAlready() * 100) / ticketFolder.getTotal());
        // Builds "subscribe N more coins this month to get one", with N taken from getNeed.
        tvMore.setText(new StringBuilder().append("本月再订阅").append(ticketFolder.getNeed()).append("书币即可获得一张"));
    }
}
