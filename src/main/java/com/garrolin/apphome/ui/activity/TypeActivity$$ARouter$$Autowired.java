/*
 * Copies the launching intent's extras into a TypeActivity. "index" replaces tabIndex only when it
 * is present, because the field's current value is the default. "bookType" is always overwritten,
 * and becomes null when that extra is absent.
 */
package com.garrolin.apphome.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TypeActivity substitute = (TypeActivity)target;
    substitute.tabIndex = substitute.getIntent().getIntExtra("index", substitute.tabIndex);
    substitute.bookType = substitute.getIntent().getStringExtra("bookType");
  }
}
