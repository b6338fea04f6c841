// Stand-in for the WeChat open SDK's request base (pay/sign-in/share SDK, no registry here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
