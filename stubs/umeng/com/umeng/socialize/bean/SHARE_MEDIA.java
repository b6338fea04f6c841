// Stand-in for Umeng share's platform enum (vendor SDK, no registry here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }
