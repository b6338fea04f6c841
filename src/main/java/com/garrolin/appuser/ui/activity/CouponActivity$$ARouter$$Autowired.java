/*
 * Sets CouponActivity.accountId from the intent's accountId extra when inject receives it. Without
 * that extra the field keeps its current value, and initData replaces it if it is not positive.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponActivity substitute = (CouponActivity)target;
    substitute.accountId = substitute.getIntent().getIntExtra("accountId", substitute.accountId);
  }
}
