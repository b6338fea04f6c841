/*
 * Fills a RankNovelFragment's route arguments by reading four strings (rankCode, countType,
 * classifyId and bookType) from its argument Bundle. Each value is stored in the field of the same
 * name, which the fragment's load chain later uses.
 */
package com.garrolin.apphome.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RankNovelFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankNovelFragment substitute = (RankNovelFragment)target;
    // getArguments() must be non-null here. A key that is absent leaves its field null, which the
    // fragment treats as "no preselection".
    substitute.rankCode = substitute.getArguments().getString("rankCode");
    substitute.countType = substitute.getArguments().getString("countType");
    substitute.classifyId = substitute.getArguments().getString("classifyId");
    substitute.bookType = substitute.getArguments().getString("bookType");
  }
}
