/*
 * Reads the int extra "index" from the launching intent into ShelfRemoveActivity.targetIndex when
 * ARouter injects it. If the extra is absent, the field keeps its current value.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShelfRemoveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShelfRemoveActivity substitute = (ShelfRemoveActivity)target;
    substitute.targetIndex = substitute.getIntent().getIntExtra("index", substitute.targetIndex);
  }
}
