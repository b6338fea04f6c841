/*
 * Copies the "from", "bookId" and "viewType" string extras of a ChargeActivity's launching intent
 * into its fields of the same names. An absent extra leaves that field null, and inject casts its
 * argument, so it only accepts a ChargeActivity.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargeActivity substitute = (ChargeActivity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    substitute.viewType = substitute.getIntent().getStringExtra("viewType");
  }
}
