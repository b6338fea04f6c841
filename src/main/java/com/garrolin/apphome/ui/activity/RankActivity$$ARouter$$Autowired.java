/*
 * Copies four string extras from the launching Intent of a RankActivity into its routed fields.
 * Each field is null when its extra is absent.
 */
package com.garrolin.apphome.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// ARouter 注入框架 填充自动获取字段
public class RankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankActivity substitute = (RankActivity)target;
    substitute.rankCode = substitute.getIntent().getStringExtra("rankCode");
    substitute.countType = substitute.getIntent().getStringExtra("countType");
    substitute.classifyId = substitute.getIntent().getStringExtra("classifyId");
    // The Intent key is book_type, not the field name, so callers must put the extra under that
    // key.
    substitute.bookType = substitute.getIntent().getStringExtra("book_type");
  }
}
