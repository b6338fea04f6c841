// Stand-in for the WeChat open SDK's WXAPIFactory (pay/sign-in/share SDK, no registry here).
// WeChat is not installed: sign-in and share requests are not sent. A pay request is answered
// as cancelled with a PayResp posted on EventBus (main thread), which is how the app's pay
// screens receive WeChat's answer. Only a test may change the answer (setPayErrCodeForTest).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

public class WXAPIFactory {
    private static volatile int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** Test hook: the errCode later pay requests answer, e.g. 0 for paid. */
    public static void setPayErrCodeForTest(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.prepayId = ((PayReq) req).prepayId;
                resp.errCode = payErrCode;
                resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "用户取消";
                new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(resp));
                return true;
            }
        };
    }
}
