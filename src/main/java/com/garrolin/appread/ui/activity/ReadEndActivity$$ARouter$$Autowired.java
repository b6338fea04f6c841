/*
 * Copies the launching intent's extras into the fields of a ReadEndActivity passed in as target,
 * keyed by the same names the activity declares, so the activity can read bookId, bookName,
 * lastChapter, isEnd and isManga once injection has run.
 */
package com.garrolin.appread.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReadEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if anything other than a ReadEndActivity is passed in.
    ReadEndActivity substitute = (ReadEndActivity)target;
    // String extras that are absent come back as null, so bookId, bookName and lastChapter can all
    // be null.
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    substitute.bookName = substitute.getIntent().getStringExtra("bookName");
    substitute.lastChapter = substitute.getIntent().getStringExtra("lastChapter");
    // The field's current value is the fallback, so a missing boolean extra leaves isEnd and
    // isManga as they were, which is false for fresh fields.
    substitute.isEnd = substitute.getIntent().getBooleanExtra("isEnd", substitute.isEnd);
    substitute.isManga = substitute.getIntent().getBooleanExtra("isManga", substitute.isManga);
  }
}
