/*
 * Copies the route's extras into a ConsumeDetailActivity when inject receives it. If the intent
 * has no orderId extra, orderId keeps its current field value. orderName always takes
 * getStringExtra's result, which is null when that extra is absent.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumeDetailActivity substitute = (ConsumeDetailActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.orderName = substitute.getIntent().getStringExtra("orderName");
  }
}
