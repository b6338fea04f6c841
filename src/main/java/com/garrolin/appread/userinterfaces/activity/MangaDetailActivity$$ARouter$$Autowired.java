/*
 * Copies the novel_id, page_from and title_from string extras from the launching intent into the
 * matching fields of a MangaDetailActivity when ARouter injects it. The target must be that
 * activity, and a missing extra leaves its field null.
 */
package com.garrolin.appread.userinterfaces.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MangaDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MangaDetailActivity substitute = (MangaDetailActivity)target;
    substitute.novelId = substitute.getIntent().getStringExtra("novel_id");
    substitute.pageFrom = substitute.getIntent().getStringExtra("page_from");
    substitute.titleFrom = substitute.getIntent().getStringExtra("title_from");
  }
}
