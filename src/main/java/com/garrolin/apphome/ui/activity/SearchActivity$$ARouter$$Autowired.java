/*
 * Fills a SearchActivity's fromSource field from its intent's "from" string extra when ARouter
 * injection runs on it. The target passed in must be a SearchActivity, or the cast fails.
 */
package com.garrolin.apphome.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.fromSource = substitute.getIntent().getStringExtra("from");
  }
}
