/*
 * Copies the routing arguments "channel", "channelName", "index" and "page" from the fragment's
 * arguments Bundle into its fields when inject runs; missing int keys read as 0 and missing
 * strings as null, per Bundle defaults.
 */
package com.garrolin.apphome.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LibraryChildFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LibraryChildFragment substitute = (LibraryChildFragment)target;
    substitute.channelId = substitute.getArguments().getInt("channel");
    substitute.channelName = substitute.getArguments().getString("channelName");
    substitute.index = substitute.getArguments().getInt("index");
    substitute.pageName = substitute.getArguments().getString("page");
  }
}
