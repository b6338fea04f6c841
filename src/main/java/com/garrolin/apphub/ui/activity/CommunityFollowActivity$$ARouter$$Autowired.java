/*
 * Reads the "user_id" int extra of the launching Intent into CommunityFollowActivity.userId. The
 * field itself is the default, so userId is unchanged when the extra is missing.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityFollowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityFollowActivity substitute = (CommunityFollowActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
  }
}
