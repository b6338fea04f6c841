/*
 * Fills a ReadingActivity's fields from the extras of the intent that started it, using the field
 * names as the extra keys. The int and boolean reads pass the field's current value as the
 * default, so a missing key leaves that field as it was. The string, Serializable and Parcelable
 * reads assign whatever the intent returns, which is null when the key is absent.
 */
package com.garrolin.appread.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.libservice.server.entity.read.Chapter;

public class ReadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a ReadingActivity; any other object throws ClassCastException
    // here.
    ReadingActivity substitute = (ReadingActivity)target;
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    // chapter must be sent as a Serializable extra and detail as a Parcelable one, matching the
    // getter used for each.
    substitute.chapter = (Chapter) substitute.getIntent().getSerializableExtra("chapter");
    substitute.commentIndex = substitute.getIntent().getIntExtra("commentIndex", substitute.commentIndex);
    substitute.isLocal = substitute.getIntent().getBooleanExtra("isLocal", substitute.isLocal);
    substitute.bookName = substitute.getIntent().getStringExtra("bookName");
    substitute.onShelf = substitute.getIntent().getBooleanExtra("onShelf", substitute.onShelf);
    substitute.fromWelcome = substitute.getIntent().getBooleanExtra("fromWelcome", substitute.fromWelcome);
    substitute.subscribeAll = substitute.getIntent().getBooleanExtra("subscribeAll", substitute.subscribeAll);
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.detail = (NovelDetail) substitute.getIntent().getParcelableExtra("detail");
  }
}
