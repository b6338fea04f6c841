/*
 * Fills the routed fragment's userId field from its arguments Bundle under the key "user_id", via
 * ARouter's ISyringe.inject; a missing key gives 0, and a fragment without arguments throws
 * NullPointerException.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserFollowFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserFollowFragment substitute = (UserFollowFragment)target;
    substitute.userId = substitute.getArguments().getInt("user_id");
  }
}
