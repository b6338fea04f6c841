/*
 * Copies CircleActivity's launch arguments out of its Intent: novelId takes the "novel_id" string
 * extra, and isPost takes the "is_post" boolean extra, keeping the field's current value (false by
 * default) when that extra is missing.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleActivity substitute = (CircleActivity)target;
    substitute.novelId = substitute.getIntent().getStringExtra("novel_id");
    substitute.isPost = substitute.getIntent().getBooleanExtra("is_post", substitute.isPost);
  }
}
