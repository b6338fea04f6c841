/*
 * ARouter's injector for TagFragment: inject copies the "bookType" string argument into the
 * bookType field, which initData then reads to pick the starting book type.
 */
package com.garrolin.apphome.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagFragment substitute = (TagFragment)target;
    substitute.bookType = substitute.getArguments().getString("bookType");
  }
}
