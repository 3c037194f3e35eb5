/*
 * Login request body that fills itself in at construction. Field initializers capture the app
 * version, device id, device model and session token, and then the constructor copies the current
 * user's identifiers from the session store. Equality ignores superclass state.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.service.data.model.UserData;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.model.BrisatixBean;

import config.SessionStore;

import app.image.gif.DeviceUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import utils.IntentUtils;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class SugarLoginRequest extends BrisatixBean {

    // 登录需要携带
    private String client_version = IntentUtils.getVersionName(BaseApplication.getInstance()); // 版本
    private String deviceId = DeviceUtils.getDeviceId2();
    /**
     * 2 when isMtk6580Device is true, otherwise 1.
     */
    private int device_model = DeviceUtils.isMtk6580Device() ? 2 : 1;
    private int os_type = 0;
    private String token = SessionStore.getInstance().getToken(); // token


    // 从当前登录用户信息中填充
    public SugarLoginRequest() {
        // Field initializers have already run by this point; dereferencing userData throws
        // NullPointerException when no user data is stored.
        UserData userData = SessionStore.getInstance().getUserData();
        this.operator_id = userData.userId;
        this.merchant_id =  userData.merchantId;
        this.account_id = userData.accountId;
        this.role = userData.role;
        this.merchant_user_id = userData.merchant_user_id;
        this.uc_user_id = userData.uc_user_id;
    }




    private String operator_id;
    private String merchant_id;
    private String account_id;
    private String role;

    private String merchant_user_id;

    private String uc_user_id;
}
