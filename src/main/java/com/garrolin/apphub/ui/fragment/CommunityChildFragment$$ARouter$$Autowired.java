/*
 * Fills the fragment's channel, tabIndex and channelTitle fields from its arguments bundle under
 * the keys "channel", "index" and "title"; ARouter calls inject with the fragment as the target.
 */
package com.garrolin.apphub.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunityChildFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target is cast without a check, so it must be a CommunityChildFragment instance.
        CommunityChildFragment substitute = (CommunityChildFragment)target;
        substitute.channel = substitute.getArguments().getInt("channel");
        substitute.tabIndex = substitute.getArguments().getInt("index");
        substitute.channelTitle = substitute.getArguments().getString("title");
    }
}
