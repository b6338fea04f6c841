/*
 * Fills the routed activity's fields from the extras of its launch intent when ARouter injects it.
 * Each int and boolean read passes the field's current value as the default, so a missing extra
 * leaves that field unchanged.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectionDetailActivity substitute = (CollectionDetailActivity)target;
    substitute.collectionId = substitute.getIntent().getIntExtra("collection_id", substitute.collectionId);
    substitute.levelId = substitute.getIntent().getIntExtra("level_id", substitute.levelId);
    // No default applies here: a missing levelCode extra sets the field to null, because
    // getStringExtra returns null for absent keys.
    substitute.levelCode = substitute.getIntent().getStringExtra("levelCode");
    substitute.scrollToTop = substitute.getIntent().getBooleanExtra("scroll", substitute.scrollToTop);
    substitute.fromNotice = substitute.getIntent().getBooleanExtra("fromNotice", substitute.fromNotice);
  }
}
