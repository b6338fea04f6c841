/*
 * Copies the fragment's tagId field from its arguments Bundle under the key "tagId" each time
 * inject runs. Before that, it looks up the router's SerializationService, which this copy does
 * not otherwise use.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagBlogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagBlogFragment substitute = (TagBlogFragment)target;
    substitute.tagId = substitute.getArguments().getString("tagId");
  }
}
