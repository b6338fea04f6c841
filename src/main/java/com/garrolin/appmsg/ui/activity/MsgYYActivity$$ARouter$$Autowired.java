/*
 * ARouter injector for MsgYYActivity. inject casts target to MsgYYActivity and copies the
 * "channelId" int extra of its launching intent into channelId. When the extra is missing, the
 * field keeps the value it already holds.
 */
package com.garrolin.appmsg.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgYYActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgYYActivity substitute = (MsgYYActivity)target;
    substitute.channelId = substitute.getIntent().getIntExtra("channelId", substitute.channelId);
  }
}
