/*
 * Shows a bottom sheet of actions for one bookshelf entry and passes the chosen action to an
 * OnShelfManageListener. The constructor stores the entry and the listener. initView fills in the
 * title, author and cover. initData sets up the pin row from the entry and starts two server
 * queries, whose replies later enable and label the two auto-subscribe toggles. The flags from
 * those replies are kept in fields so onClick can report the opposite state. Each action notifies
 * the listener and closes the dialog, and onDismiss cancels any query still pending.
 */
package com.garrolin.appuser.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.server.api.ShelfApiServer;
import com.garrolin.appuser.server.entity.Shelf;
import com.garrolin.appuser.server.entity.result.AutoNewResult;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.read.result.AutoResult;
import com.garrolin.libservice.server.request.NovelRequest;

import io.reactivex.rxjava3.disposables.Disposable;

public class ShelfManageDialog extends BaseBottomDialog {
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_top_cancel)
    ImageView ivTopCancel;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Handles for the two queries started in initData; onDismiss disposes them so a late reply no
     * longer updates this dialog's views.
     */
    private Disposable autoNewDisposable;
    private Disposable autoSubscribeDisposable;
    private Shelf shelf;
    /**
     * These hold the last values the server reported and stay false until a reply arrives; onClick
     * sends their negation as the requested new state.
     */
    private boolean autoSubscribe;
    private boolean autoNew;
    private OnShelfManageListener listener;

    public ShelfManageDialog(@NonNull Context context, Shelf shelf, OnShelfManageListener listener) {
        super(context);
        this.listener = listener;
        this.shelf = shelf;
    }

    @Override
    public void initData() {
        // The pin row shows one of two labels and exactly one of the two icons, chosen by whether
        // the entry is already pinned.
        tvTop.setText(shelf.isTop() ? "取消置顶" : "置顶");
        ivTop.setVisibility(shelf.isTop() ? View.GONE : View.VISIBLE);
        ivTopCancel.setVisibility(shelf.isTop() ? View.VISIBLE : View.GONE);
        // Both queries send the book id as a string. A failure only shows the error message in a
        // short toast and leaves the related toggle as it was.
        autoNewDisposable = ShelfApiServer.get().getAutoNew(new NovelRequest(String.valueOf(shelf.getBookId())))
                .subscribe(this::updateAutoNew, throwable -> ToastUtils.showShort(throwable.getMessage()));
        autoSubscribeDisposable = ShelfApiServer.get().getAuto(new NovelRequest(String.valueOf(shelf.getBookId())))
                .subscribe(this::updateAuto, throwable -> ToastUtils.showShort(throwable.getMessage()));
    }

    /**
     * A null result, or a result without a book, returns early, so tvNew and autoNew keep their
     * previous state. Otherwise the button is enabled, its selected state mirrors the flag, and
     * the label offers the opposite action. For example, when autoNew is true the label offers to
     * turn it off, and a later click calls onNew(false).
     */
    private void updateAutoNew(AutoNewResult result) throws Throwable {
        if (result == null || result.getBook() == null) {
            return;
        }
        autoNew = result.getBook().isAutoNew();
        tvNew.setEnabled(true);
        tvNew.setSelected(autoNew);
        tvNew.setText(autoNew ? "关闭自动\n订阅最新章" : "开启自动\n订阅最新章");
    }

    /**
     * Works like updateAutoNew for the next-chapter toggle, except that only a null result is
     * skipped.
     */
    private void updateAuto(AutoResult autoResult) throws Throwable {
        if (autoResult == null) {
            return;
        }
        autoSubscribe = autoResult.isAutoSubscribe();
        tvAuto.setEnabled(true);
        tvAuto.setSelected(autoSubscribe);
        tvAuto.setText(autoSubscribe ? "关闭自动\n订阅下一章" : "开启自动\n订阅下一章");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Both toggles stay disabled until the server reports their current state
        tvNew.setEnabled(false);
        tvAuto.setEnabled(false);
        // Without a shelf entry this step is skipped, and the layout's default text and image stay
        // in place.
        if (shelf != null) {
            tvTitle.setText(shelf.getBookName());
            tvAuthor.setText(shelf.getAuthorName());
            ImageLoader2.with(getContext()).load(shelf.getImgUrl(), 4).into(ivPoster);
        }
    }

    @Override
    public int getLayoutId() {
        // Each of the two layouts must contain every id that ShelfManageDialog_ViewBinding
        // requires, otherwise binding fails.
        return ThemeManager.getInstance().isNight() ? R.layout.user_dialog_shelf_manage_night : R.layout.user_dialog_shelf_manage;
    }

    @OnClick({R.id.iv_poster, R.id.tv_title, R.id.tv_author, R.id.iv_detail, R.id.ll_top, R.id.tv_auto, R.id.tv_new, R.id.tv_circle, R.id.tv_share, R.id.tv_remove, R.id.tv_download, R.id.tv_delete, R.id.tv_cancel})
    public void onClick(View view) {
        // The poster, the title and the detail icon all open the details. Every branch except
        // cancel notifies the listener first and then dismisses; cancel only dismisses.
        if (view.getId() == R.id.iv_poster) {
            if (listener != null) {
                listener.onDetail();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_title) {
            if (listener != null) {
                listener.onDetail();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_author) {
            if (listener != null) {
                listener.onAuthor();
            }
            dismiss();
        } else if (view.getId() == R.id.iv_detail) {
            if (listener != null) {
                listener.onDetail();
            }
            dismiss();
        } else if (view.getId() == R.id.ll_top) {
            if (listener != null) {
                // Passes the requested state, not the current one, so an unpinned entry sends
                // onTop(true). The dialog does not change the entry itself.
                listener.onTop(!shelf.isTop());
            }
            dismiss();
        } else if (view.getId() == R.id.tv_auto) {
            if (listener != null) {
                listener.onAuto(!autoSubscribe);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_new) {
            if (listener != null) {
                listener.onNew(!autoNew);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_circle) {
            if (listener != null) {
                listener.onCircle();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_share) {
            if (listener != null) {
                listener.onShare();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_remove) {
            if (listener != null) {
                listener.onRemove();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_download) {
            if (listener != null) {
                listener.onDownload();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_delete) {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onDismiss() {
        // The null checks cover a dismissal before initData has started the queries.
        super.onDismiss();
        if (autoNewDisposable != null) {
            autoNewDisposable.dispose();
        }
        if (autoSubscribeDisposable != null) {
            autoSubscribeDisposable.dispose();
        }
    }

    /**
     * Each boolean argument carries the state the click asks for, which is the opposite of the
     * state the dialog showed.
     */
    public interface OnShelfManageListener {
        void onDetail();

        void onAuthor();

        void onTop(boolean isTop);

        void onAuto(boolean isAuto);

        void onNew(boolean isNew);

        void onCircle();

        void onShare();

        void onRemove();

        void onDownload();

        void onDelete();
    }

}
