/*
 * Fills UserNovelFragment.authorId from the fragment's arguments Bundle under "authorId" via
 * ARouter's ISyringe.inject; a missing key leaves null, and a fragment with no arguments throws
 * NullPointerException.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserNovelFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserNovelFragment substitute = (UserNovelFragment)target;
    substitute.authorId = substitute.getArguments().getString("authorId");
  }
}
