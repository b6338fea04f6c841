/*
 * Fills GroupActivity's group id, book count and group name from the launching Intent's extras. If
 * an extra is missing, the int fields keep their current values, 0 unless set earlier, and the
 * name becomes null.
 */
package com.garrolin.appuser.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupActivity substitute = (GroupActivity)target;
    substitute.groupId = substitute.getIntent().getIntExtra("group_id", substitute.groupId);
    substitute.count = substitute.getIntent().getIntExtra("count", substitute.count);
    substitute.groupName = substitute.getIntent().getStringExtra("group_name");
  }
}
