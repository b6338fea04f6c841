/*
 * Copies the fragment's arguments into its routed fields: the bundle key countType goes into
 * countType, and novel_id goes into novelId.
 */
package com.garrolin.appread.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NovelFansFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NovelFansFragment substitute = (NovelFansFragment)target;
    // This requires the fragment to have arguments. getInt yields 0 when the key is absent, and
    // getString yields null.
    substitute.countType = substitute.getArguments().getInt("countType");
    substitute.novelId = substitute.getArguments().getString("novel_id");
  }
}
