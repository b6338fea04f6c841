/*
 * Fills NewCollectionActivity.collectionId from the launching intent's "collection_id" int extra
 * when inject receives that activity; when the extra is absent the field keeps its current value,
 * which is 0 unless set earlier.
 */
package com.garrolin.apphub.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewCollectionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewCollectionActivity substitute = (NewCollectionActivity)target;
        substitute.collectionId = substitute.getIntent().getIntExtra("collection_id", substitute.collectionId);
    }
}
