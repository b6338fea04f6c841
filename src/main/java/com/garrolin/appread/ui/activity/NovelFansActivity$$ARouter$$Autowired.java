/*
 * Fills the activity's novelId and novelName from the launching Intent's "novel_id" and
 * "novel_name" string extras when router injection runs on it.
 */
package com.garrolin.appread.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NovelFansActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NovelFansActivity substitute = (NovelFansActivity)target;
    // getStringExtra returns null for an absent extra, and a null novelId then flows into every
    // rank request and both fragments.
    substitute.novelId = substitute.getIntent().getStringExtra("novel_id");
    substitute.novelName = substitute.getIntent().getStringExtra("novel_name");
  }
}
