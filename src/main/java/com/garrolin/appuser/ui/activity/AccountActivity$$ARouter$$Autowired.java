/*
 * Sets AccountActivity's isTicket from the launching intent's boolean extra of that name, and
 * keeps the field's current value when the extra is absent.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountActivity substitute = (AccountActivity)target;
    substitute.isTicket = substitute.getIntent().getBooleanExtra("isTicket", substitute.isTicket);
  }
}
