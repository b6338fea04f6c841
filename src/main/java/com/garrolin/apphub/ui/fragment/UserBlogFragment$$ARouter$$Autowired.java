/*
 * Copies the "userId" argument from the target fragment's Bundle into its userId field when
 * ARouter injects the fragment.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserBlogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserBlogFragment substitute = (UserBlogFragment)target;
    // A Bundle with no "userId" entry gives 0 here.
    substitute.userId = substitute.getArguments().getInt("userId");
  }
}
