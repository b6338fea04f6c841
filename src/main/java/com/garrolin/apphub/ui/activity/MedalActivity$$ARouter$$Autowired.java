/*
 * Fills MedalActivity's userId and medalCount from the "user_id" and "count" int extras of its
 * Intent. Each field is passed as its own default, so an absent extra leaves that field unchanged
 * rather than zeroing it.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedalActivity substitute = (MedalActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    substitute.medalCount = substitute.getIntent().getIntExtra("count", substitute.medalCount);
  }
}
