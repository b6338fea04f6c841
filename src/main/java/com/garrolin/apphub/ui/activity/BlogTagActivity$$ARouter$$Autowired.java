/*
 * Fills the activity's tag list from the "tags" intent extra by looking up a serialization service
 * through the router and parsing the string with it; with no service found, the field is left
 * untouched.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.List;

public class BlogTagActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BlogTagActivity substitute = (BlogTagActivity)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the full List<TagItem> type, so the parser knows
      // which element type to build.
      substitute.tagList = serializationService.parseObject(substitute.getIntent().getStringExtra("tags"), new TypeWrapper<List<TagItem>>(){}.getType());
    }
  }
}
