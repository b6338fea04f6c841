/*
 * Fills RepoActivity's routed fields from its launching Intent: seven string extras and the
 * boolean isMember.
 */
package com.garrolin.apphome.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// ARouter 注入框架 填充自动获取字段
public class RepoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepoActivity substitute = (RepoActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.typeName = substitute.getIntent().getStringExtra("type_name");
    substitute.word = substitute.getIntent().getStringExtra("word");
    // The extra state goes into state2, which keeps it apart from the activity's state field that
    // counts pages.
    substitute.state2 = substitute.getIntent().getStringExtra("state");
    substitute.free = substitute.getIntent().getStringExtra("free");
    substitute.rank = substitute.getIntent().getStringExtra("rank");
    // If the Intent lacks isMember, the field keeps its current value.
    substitute.isMember = substitute.getIntent().getBooleanExtra("isMember", substitute.isMember);
    // When book_type is absent, getStringExtra returns null and this overwrites the field's
    // default "1".
    substitute.bookType = substitute.getIntent().getStringExtra("book_type");
  }
}
