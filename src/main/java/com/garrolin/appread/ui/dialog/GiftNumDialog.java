/*
 * Bottom dialog that asks for a numeric quantity for a gift and reports it back. The constructor
 * stores the action type, gift, account and callback. initView sizes the content to 80 percent of
 * the screen width and labels the send button by type, and initData opens the keyboard shortly
 * after. Tapping send parses the text and passes type, gift and number to the listener before
 * closing, and closing hides the keyboard.
 */
package com.garrolin.appread.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.NumEditText;
import com.garrolin.appread.server.entity.ItemGift;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.user.UserAccount;

public class GiftNumDialog extends BaseBottomDialog {
    @BindView(R2.id.etNum)
    NumEditText etNum;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    /**
     * Picks the send button label in initView: 0 and 1 each have their own label, and any other
     * value falls through to a third. It is also passed back unchanged to the listener.
     */
    private int type = 0;
    private OnGiftCustomListener listener;
    private ItemGift gift;
    private UserAccount userAccount;

    public GiftNumDialog(@NonNull Context context, int type, ItemGift gift, UserAccount userAccount, OnGiftCustomListener listener) {
        super(context);
        this.type = type;
        this.userAccount = userAccount;
        this.gift = gift;
        this.listener = listener;
    }

    @Override
    public void initData() {
        // The 100 ms delay requests the soft keyboard after the edit text has been attached and
        // focused in initView.
        etNum.postDelayed(() -> showKeyboard(), 100L);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(etNum);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = llContent.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 864 pixels; the int cast truncates any
        // fraction.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        llContent.setLayoutParams(params);
        if (type == 0) {
            tvSend.setText("打赏");
        } else if (type == 1) {
            tvSend.setText("催更");
        } else {
            tvSend.setText("投票");
        }
        etNum.requestFocus();
    }

    @Override
    public int getLayoutId() {
        // Chooses the night or day layout from the theme manager's current mode.
        return ThemeManager.getInstance().isNight() ? R.layout.read_dialog_gift_num_night : R.layout.read_dialog_gift_num;
    }

    @OnClick(R2.id.tv_send)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            try {
                // parseInt throws for empty text, non-digits, or values beyond the int range such
                // as 3000000000. The empty catch then leaves the dialog open with nothing sent.
                int num = Integer.parseInt(etNum.getEditableText().toString());
                // Without a listener, the number is parsed but the dialog is not dismissed.
                if (listener != null) {
                    listener.onCustom(type, gift, num);
                    dismiss();
                }
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Hides the keyboard opened in initData, after the base dismissal steps have run.
        KeyboardUtils.hideSoftInput(etNum);
    }

    /**
     * Receives the dialog's type, the gift passed to the constructor and the parsed count.
     */
    public interface OnGiftCustomListener {
        void onCustom(int type, ItemGift gift, int num);
    }
}
