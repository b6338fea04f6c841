/*
 * Fills EditNameActivity's initialName from the "name" string extra, which EditActivity sets when
 * it opens the name route. A missing extra leaves the field null.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditNameActivity substitute = (EditNameActivity)target;
    substitute.initialName = substitute.getIntent().getStringExtra("name");
  }
}
