/*
 * Copies the region id and region name from a SearchRecFragment's argument Bundle into its fields,
 * reading the id as an int and the name as a string.
 */
package com.garrolin.apphome.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchRecFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchRecFragment substitute = (SearchRecFragment)target;
    // Bundle.getInt returns 0 when the "region" key is absent.
    substitute.regionId = substitute.getArguments().getInt("region");
    substitute.regionName = substitute.getArguments().getString("region_name");
  }
}
