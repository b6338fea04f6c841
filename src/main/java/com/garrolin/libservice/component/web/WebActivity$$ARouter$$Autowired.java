/*
 * Copies the launching Intent's "url" and "show" extras into a WebActivity when ARouter injects
 * it.
 */
package com.garrolin.libservice.component.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity) target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing "show" extra keeps the field's current value, which is false unless set earlier.
    substitute.show = substitute.getIntent().getBooleanExtra("show", substitute.show);
  }
}
