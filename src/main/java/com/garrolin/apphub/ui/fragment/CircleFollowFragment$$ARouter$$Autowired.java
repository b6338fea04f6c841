/*
 * Injects route parameters into a CircleFollowFragment: it looks up ARouter's SerializationService
 * and copies the int argument "user_id" into userId.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleFollowFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleFollowFragment substitute = (CircleFollowFragment)target;
    // Bundle.getInt gives 0 when the key is absent, but a fragment with no arguments bundle makes
    // getArguments() return null and this line throws.
    substitute.userId = substitute.getArguments().getInt("user_id");
  }
}
