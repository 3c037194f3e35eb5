/*
 * Fills CameraStoreActivity's four text fields from the extras of the Intent that launched it. If
 * the extras bundle is null or a key is missing, the field keeps its current value, because that
 * value is also passed as getString's default.
 */
package com.brisatix.rennevel.ui.camera;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the router hands over any object other than a
    // CameraStoreActivity.
    CameraStoreActivity substitute = (CameraStoreActivity)target;
    substitute.cameraDesc = substitute.getIntent().getExtras() == null ? substitute.cameraDesc : substitute.getIntent().getExtras().getString("camera_desc", substitute.cameraDesc);
    substitute.cameraSampleTitle = substitute.getIntent().getExtras() == null ? substitute.cameraSampleTitle : substitute.getIntent().getExtras().getString("camera_sample_title", substitute.cameraSampleTitle);
    substitute.cameraSampleIcon = substitute.getIntent().getExtras() == null ? substitute.cameraSampleIcon : substitute.getIntent().getExtras().getString("camera_sample_icon", substitute.cameraSampleIcon);
    substitute.cameraSampleContent = substitute.getIntent().getExtras() == null ? substitute.cameraSampleContent : substitute.getIntent().getExtras().getString("camera_sample_content", substitute.cameraSampleContent);
  }
}
