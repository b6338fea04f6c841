/*
 * Fills a MsgCommentActivity's channelId field from the launching Intent's "channelId" int extra.
 * If the extra is missing, the field keeps its current value, which is 0 on a new instance.
 */
package com.garrolin.appmsg.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgCommentActivity substitute = (MsgCommentActivity)target;
    substitute.channelId = substitute.getIntent().getIntExtra("channelId", substitute.channelId);
  }
}
