/*
 * Copies the "sign" string extra of the launching Intent into EditSignActivity's sign field when
 * inject is called with that activity; a missing extra leaves the field null, and any other target
 * type fails the cast.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditSignActivity substitute = (EditSignActivity)target;
    substitute.sign = substitute.getIntent().getStringExtra("sign");
  }
}
