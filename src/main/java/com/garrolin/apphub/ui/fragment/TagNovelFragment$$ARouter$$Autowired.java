/*
 * Copies tagId, tagName and bookType into the novel fragment from its arguments Bundle each time
 * inject runs. bookType is read under the Bundle key "book_type", the name its @Autowired
 * annotation gives. The SerializationService lookup is not otherwise used here.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagNovelFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TagNovelFragment substitute = (TagNovelFragment)target;
    substitute.tagId = substitute.getArguments().getString("tagId");
    substitute.tagName = substitute.getArguments().getString("tagName");
    substitute.bookType = substitute.getArguments().getString("book_type");
  }
}
