/*
 * Copies the route's intent extras into the matching fields of a BlogDetailActivity when ARouter
 * injects it. The int and boolean extras use the field's current value as their default, so a
 * missing key keeps the value already there. The string extras have no default, so a missing key
 * sets the field to null.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BlogDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BlogDetailActivity substitute = (BlogDetailActivity)target;
    substitute.postId = substitute.getIntent().getIntExtra("postId", substitute.postId);
    substitute.shouldScroll = substitute.getIntent().getBooleanExtra("scroll", substitute.shouldScroll);
    substitute.fromNotice = substitute.getIntent().getBooleanExtra("fromNotice", substitute.fromNotice);
    substitute.commentId = substitute.getIntent().getStringExtra("commentId");
    substitute.levelCode = substitute.getIntent().getStringExtra("levelCode");
  }
}
