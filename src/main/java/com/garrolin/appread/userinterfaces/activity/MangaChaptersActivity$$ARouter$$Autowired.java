/*
 * Fills the bookId, bookName, isScroll, current, onShelf and isJap fields of the
 * MangaChaptersActivity passed to inject from its launch Intent. Primitive fields keep their
 * existing value when their key is missing; for example, current stays 0 without a "current" int
 * extra. String fields become null.
 */
package com.garrolin.appread.userinterfaces.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MangaChaptersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MangaChaptersActivity substitute = (MangaChaptersActivity) target;
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    substitute.bookName = substitute.getIntent().getStringExtra("bookName");
    substitute.isScroll = substitute.getIntent().getBooleanExtra("isScroll", substitute.isScroll);
    substitute.current = substitute.getIntent().getIntExtra("current", substitute.current);
    substitute.onShelf = substitute.getIntent().getBooleanExtra("onShelf", substitute.onShelf);
    substitute.isJap = substitute.getIntent().getBooleanExtra("isJap", substitute.isJap);
  }
}
