// Stand-in for the WeChat open SDK's response base (pay/sign-in/share SDK, no registry here);
// the app receives it on EventBus.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
