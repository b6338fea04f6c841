/*
 * Copies the serializable "fromTag" extra from the Intent that started a PublishActivity into its
 * presetTag field when inject receives that activity; if the extra is absent, presetTag is left
 * null.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libservice.server.entity.read.TagItem;

public class PublishActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PublishActivity substitute = (PublishActivity) target;
        substitute.presetTag = (TagItem) substitute.getIntent().getSerializableExtra("fromTag");
    }
}
