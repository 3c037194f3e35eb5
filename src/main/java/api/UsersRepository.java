package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.data.model.LastTransaction;
import com.brisatix.rennevel.data.model.MerchantUserInfo;
import com.brisatix.rennevel.data.model.Score;
import com.brisatix.rennevel.data.model.Screen;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.http.service.UsersService;

import java.util.List;

import n70.z_2;

import zb0.y_2;

/**
 * Pass-through over UsersService. Each method forwards its arguments unchanged and wraps the
 * result with applyRetry. Parameter names follow the server's field style.
 */
public final class UsersRepository extends RetryTransformer {

    public static UsersRepository instance;

    /**
     * Lazily created on the first call and shared afterwards.
     */
    public static UsersRepository getInstance() {
        if (instance == null) {
            instance = new UsersRepository();
        }
        return instance;
    }

    public UsersService service;

    public UsersRepository() {
        this.service = HttpClientManager.getInstance().createService(UsersService.class);
    }

    public z_2<Object> updateAdminInfo(String name, String email, String mobile_phone) {
        return applyRetry(service.updateAdminInfo(name, email, mobile_phone));
    }

    public z_2<StringResponse> uploadFile(y_2.b_2 image, y_2.b_2 image_type) {
        return applyRetry(service.uploadFile(image, image_type));
    }

    public z_2<UploadImageResult> uploadImage(y_2.b_2 image) {
        return applyRetry(service.uploadImage(image));
    }

    public z_2<com.brisatix.rennevel.data.model.base.BooleanResponse> authCodeValidate(String cellphone, String auth_code) {
        return applyRetry(service.authCodeValidate(cellphone, auth_code));
    }

    public z_2<Object> changeMerchantManagerPassword(String password, String auth_code) {
        return applyRetry(service.changeMerchantManagerPassword(password, auth_code));
    }

    public z_2<Object> changePassword(String password, String auth_code) {
        return applyRetry(service.changePassword(password, auth_code));
    }

    public z_2<StringResponse> checkManagerPassword(String user_code) {
        return applyRetry(service.checkManagerPassword(user_code));
    }

    public z_2<com.brisatix.rennevel.data.model.base.BooleanResponse> deleteMerchantUser() {
        return applyRetry(service.deleteMerchantUser());
    }

    public z_2<StringResponse> drawPersonas(String guider_type, String app_token, String scene) {
        return applyRetry(service.drawPersonas(guider_type, app_token, scene));
    }

    public z_2<Object> findMerchantManagerPassword(String cellphone, String password, String auth_code) {
        return applyRetry(service.findMerchantManagerPassword(cellphone, password, auth_code));
    }

    public z_2<StringResponse> findMerchantManagerPasswordAuthCode(String phone) {
        return applyRetry(service.findMerchantManagerPasswordAuthCode(phone));
    }

    public z_2<Object> findMerchantManagerPasswordCheckCode(String phone, String code) {
        return applyRetry(service.findMerchantManagerPasswordCheckCode(phone, code));
    }

    public z_2<StringResponse> findPasswordAuthCode(String phone) {
        return applyRetry(service.findPasswordAuthCode(phone));
    }

    public z_2<Object> findPasswordCheckCode(String phone, String code) {
        return applyRetry(service.findPasswordCheckCode(phone, code));
    }

    /**
     * Merchant and store ids are ints here, while getUserInfo takes the merchant id as a String.
     * Callers must convert to match each endpoint.
     */
    public z_2<User> getAccount(String rennevel_auth_token, int merchant_id, int store_id) {
        return applyRetry(service.getAccount(rennevel_auth_token, merchant_id, store_id));
    }

    public z_2<MerchantUserInfo> getMerchantUserInfo(String rennevel_auth_token) {
        return applyRetry(service.getMerchantUserInfo(rennevel_auth_token));
    }

    public z_2<Score> getUISwitch() {
        return applyRetry(service.getUISwitch());
    }

    public z_2<List<Store>> getUserAuthStore() {
        return applyRetry(service.getUserAuthStore());
    }

    /**
     * page_no and page_size are passed through unchecked.
     */
    public z_2<UserInfo> getUserInfo(String merchant_id, int page_no, int page_size) {
        return applyRetry(service.getUserInfo(merchant_id, page_no, page_size));
    }

    public z_2<Object> logout(String app_id) {
        return applyRetry(service.logout(app_id));
    }

    public z_2<LastTransaction> queryLastTransaction() {
        return applyRetry(service.queryLastTransaction());
    }

    public z_2<List<UserInfo>> queryUserInfoByUcUserId(String brisatix_user_id) {
        return applyRetry(service.queryUserInfoByUcUserId(brisatix_user_id));
    }

    /**
     * Sixteen values go out in a fixed order and must line up by position with
     * UsersService.saveUserAction. Every one except action_type is a String, so a swapped pair
     * still compiles. LocationActionReporter fills region with the district and address with the
     * building.
     */
    public z_2<com.brisatix.rennevel.data.model.base.BooleanResponse> saveUserAction(int action_type, String longitude, String latitude, String province, String city,
                                                                                        String region, String address, String merchant_id, String store_id, String order_sn, String brand,
                                                                                        String model, String imei, String deviceToken, String deviceType, String deviceId) {
        return applyRetry(service.saveUserAction(action_type, longitude, latitude, province, city, region, address, merchant_id, store_id, order_sn, brand, model, imei, deviceToken, deviceType, deviceId));
    }

    public z_2<com.brisatix.rennevel.data.model.base.BooleanResponse> sendNewCellphoneAuthCode(String new_cellphone) {
        return applyRetry(service.sendNewCellphoneAuthCode(new_cellphone));
    }

    public z_2<com.brisatix.rennevel.data.model.base.BooleanResponse> sendOriginalCellphoneAuthCode(String cellphone) {
        return applyRetry(service.sendOriginalCellphoneAuthCode(cellphone));
    }

    public z_2<com.brisatix.rennevel.data.model.base.BooleanResponse> shouldDisplayGuider(String guider_type, String scene) {
        return applyRetry(service.shouldDisplayGuider(guider_type, scene));
    }

    public z_2<List<Screen>> splashScreen() {
        return applyRetry(service.splashScreen());
    }


}
