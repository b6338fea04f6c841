/*
 * Copies the launch Intent's extras into the fields of the MangaActivity passed to inject, using
 * the same keys the router builder writes, for example "bookId" and "chapter". Boolean extras fall
 * back to the field's current value, so a missing key keeps the default. String, serializable and
 * parcelable fields become null when their key is absent.
 */
package com.garrolin.appread.userinterfaces.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.libservice.server.entity.read.Chapter;

public class MangaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MangaActivity substitute = (MangaActivity) target;
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    substitute.currentChapter = (Chapter) substitute.getIntent().getSerializableExtra("chapter");
    substitute.isLocal = substitute.getIntent().getBooleanExtra("isLocal", substitute.isLocal);
    substitute.bookName = substitute.getIntent().getStringExtra("bookName");
    substitute.onShelf = substitute.getIntent().getBooleanExtra("onShelf", substitute.onShelf);
    substitute.isJap = substitute.getIntent().getBooleanExtra("isJap", substitute.isJap);
    substitute.fromWelcome = substitute.getIntent().getBooleanExtra("fromWelcome", substitute.fromWelcome);
    // The key here is "detail", not the field name.
    substitute.novelDetail = (NovelDetail) substitute.getIntent().getParcelableExtra("detail");
  }
}
