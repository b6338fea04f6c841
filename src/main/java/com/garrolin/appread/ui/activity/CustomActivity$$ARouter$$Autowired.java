/*
 * Fills CustomActivity's route fields from the Intent that started it: the novel id as a string,
 * the start chapter id as an int, the manga flag as a boolean and the limit discount as a double.
 * It also looks up a SerializationService through ARouter and keeps it.
 */
package com.garrolin.appread.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomActivity substitute = (CustomActivity)target;
    substitute.novelId = substitute.getIntent().getStringExtra("novel_id");
    // A missing primitive extra falls back to the field's current value.
    substitute.startId = substitute.getIntent().getIntExtra("start_id", substitute.startId);
    substitute.isManga = substitute.getIntent().getBooleanExtra("is_manga", substitute.isManga);
    substitute.limitDiscount = substitute.getIntent().getDoubleExtra("limit_discount", substitute.limitDiscount);
  }
}
