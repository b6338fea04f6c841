/*
 * Copies the launching Intent's extras into ChaptersActivity's fields, matching each field to the
 * extra key of the same name; inject has to run before the activity reads these fields.
 */
package com.garrolin.appread.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChaptersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChaptersActivity substitute = (ChaptersActivity)target;
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    substitute.bookName = substitute.getIntent().getStringExtra("bookName");
    // Primitive extras fall back to the field's current value, so a missing key keeps the default;
    // missing strings (bookId, bookName) become null instead.
    substitute.current = substitute.getIntent().getIntExtra("current", substitute.current);
    substitute.onShelf = substitute.getIntent().getBooleanExtra("onShelf", substitute.onShelf);
    substitute.isLocal = substitute.getIntent().getBooleanExtra("isLocal", substitute.isLocal);
    substitute.isLimit = substitute.getIntent().getBooleanExtra("isLimit", substitute.isLimit);
    substitute.subscribeAll = substitute.getIntent().getBooleanExtra("subscribeAll", substitute.subscribeAll);
  }
}
