/*
 * Copies the "index" entry of the fragment's arguments Bundle into its index field when ARouter
 * injects the fragment.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityCollectionFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunityCollectionFragment substitute = (CommunityCollectionFragment)target;
    // getInt gives 0 when the key is absent, and the fragment must already have an arguments
    // Bundle here.
    substitute.index = substitute.getArguments().getInt("index");
  }
}
