/*
 * Copies the "user_id" int extra from the launching Intent into CommunityFansActivity.userId when
 * injection runs. If the extra is absent, getIntExtra returns the field's current value, so userId
 * stays unchanged.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityFansActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityFansActivity substitute = (CommunityFansActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
  }
}
