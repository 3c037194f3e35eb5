/*
 * Copies routed arguments into LoginVerifyCodeFragment's package-visible fields. Each field is
 * read from the fragment's arguments Bundle under the key its @Autowired annotation names. inject
 * needs the arguments to be set first. A missing key leaves 0, false or null in the field.
 */
package com.brisatix.rennevel.ui.login.verifycode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class LoginVerifyCodeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginVerifyCodeFragment substitute = (LoginVerifyCodeFragment)target;
    substitute.flow = substitute.getArguments().getInt("flow");
    substitute.account = substitute.getArguments().getString("account");
    substitute.type = substitute.getArguments().getString("type");
    substitute.bizType = substitute.getArguments().getString("bizType");
    // The value is read as a Serializable and cast, so it must have been stored as a HashMap; any
    // other type fails the cast.
    substitute.thirdPartyInfo = (HashMap<String, Object>)substitute.getArguments().getSerializable("thirdPartyInfo");
    substitute.thirdPartyType = substitute.getArguments().getInt("thirdPartyType");
    substitute.sendId = substitute.getArguments().getString("sendId");
    substitute.noTraceVerify = substitute.getArguments().getBoolean("noTraceVerify");
    substitute.preToken = substitute.getArguments().getString("preToken");
  }
}
