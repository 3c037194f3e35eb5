/*
 * Collects the account-related calls of UsersService: profile updates, password and cellphone
 * changes with their auth-code steps, account and store lookups, guider and splash screen data,
 * logout, and the user action report that LocationActionReporter sends. Each method passes its
 * arguments in the same order to the service method of the same name and wraps the result with the
 * inherited applyRetry. Because of this, argument order here must match the service signature. The
 * service is built once in the constructor from HttpClientManager, and getInstance creates and
 * then reuses one shared instance.
 */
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

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public final class UsersRepository extends RetryTransformer {

    public static UsersRepository instance;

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

    public Observable<Object> updateAdminInfo(String name, String email, String mobile_phone) {
        return applyRetry(service.updateAdminInfo(name, email, mobile_phone));
    }

    public Observable<StringResponse> uploadFile(MultipartBody.Part image, MultipartBody.Part image_type) {
        return applyRetry(service.uploadFile(image, image_type));
    }

    /**
     * Returns the UploadImageResult from the data.model package, a different type from the
     * http.model one that UploadRepository.uploadImage returns.
     */
    public Observable<UploadImageResult> uploadImage(MultipartBody.Part image) {
        return applyRetry(service.uploadImage(image));
    }

    /**
     * The fully qualified BooleanResponse here is the same class as the imported one; the long
     * name changes nothing.
     */
    public Observable<com.brisatix.rennevel.data.model.base.BooleanResponse> authCodeValidate(String cellphone, String auth_code) {
        return applyRetry(service.authCodeValidate(cellphone, auth_code));
    }

    public Observable<Object> changeMerchantManagerPassword(String password, String auth_code) {
        return applyRetry(service.changeMerchantManagerPassword(password, auth_code));
    }

    public Observable<Object> changePassword(String password, String auth_code) {
        return applyRetry(service.changePassword(password, auth_code));
    }

    /**
     * All five strings go to the service by position. Since every parameter is a String, swapping
     * old and new cellphone would send them in the wrong slots without any compile error.
     */
    public Observable<Object> changeCellphone(String old_cellphone, String new_cellphone, String new_password, String auth_code, String manager_password) {
        return applyRetry(service.changeCellphone(old_cellphone, new_cellphone, new_password, auth_code, manager_password));
    }

    public Observable<StringResponse> checkManagerPassword(String user_code) {
        return applyRetry(service.checkManagerPassword(user_code));
    }

    public Observable<com.brisatix.rennevel.data.model.base.BooleanResponse> deleteMerchantUser() {
        return applyRetry(service.deleteMerchantUser());
    }

    public Observable<StringResponse> drawPersonas(String guider_type, String app_token, String scene) {
        return applyRetry(service.drawPersonas(guider_type, app_token, scene));
    }

    /**
     * This class keeps no state across the three findMerchantManagerPassword methods, so the
     * caller must pass the phone and code each one needs on every call.
     */
    public Observable<Object> findMerchantManagerPassword(String cellphone, String password, String auth_code) {
        return applyRetry(service.findMerchantManagerPassword(cellphone, password, auth_code));
    }

    public Observable<StringResponse> findMerchantManagerPasswordAuthCode(String phone) {
        return applyRetry(service.findMerchantManagerPasswordAuthCode(phone));
    }

    public Observable<Object> findMerchantManagerPasswordCheckCode(String phone, String code) {
        return applyRetry(service.findMerchantManagerPasswordCheckCode(phone, code));
    }

    public Observable<StringResponse> findPasswordAuthCode(String phone) {
        return applyRetry(service.findPasswordAuthCode(phone));
    }

    public Observable<Object> findPasswordCheckCode(String phone, String code) {
        return applyRetry(service.findPasswordCheckCode(phone, code));
    }

    /**
     * merchant_id and store_id are ints here, while getUserInfo takes merchant_id as a String, so
     * callers convert it differently for each.
     */
    public Observable<User> getAccount(String rennevel_auth_token, int merchant_id, int store_id) {
        return applyRetry(service.getAccount(rennevel_auth_token, merchant_id, store_id));
    }

    public Observable<MerchantUserInfo> getMerchantUserInfo(String rennevel_auth_token) {
        return applyRetry(service.getMerchantUserInfo(rennevel_auth_token));
    }

    public Observable<Score> getUISwitch() {
        return applyRetry(service.getUISwitch());
    }

    public Observable<List<Store>> getUserAuthStore() {
        return applyRetry(service.getUserAuthStore());
    }

    /**
     * page_no and page_size go straight to the service; no range check is made here.
     */
    public Observable<UserInfo> getUserInfo(String merchant_id, int page_no, int page_size) {
        return applyRetry(service.getUserInfo(merchant_id, page_no, page_size));
    }

    public Observable<Object> logout(String app_id) {
        return applyRetry(service.logout(app_id));
    }

    public Observable<LastTransaction> queryLastTransaction() {
        return applyRetry(service.queryLastTransaction());
    }

    public Observable<List<UserInfo>> queryUserInfoByUcUserId(String brisatix_user_id) {
        return applyRetry(service.queryUserInfoByUcUserId(brisatix_user_id));
    }

    /**
     * Sixteen values go to the service by position: the action type, then six place fields, then
     * the merchant, store and order ids, then six device fields. The place fields are null when
     * there is no location fix, as LocationActionReporter sends them. region receives what the
     * reporter calls district.
     */
    public Observable<com.brisatix.rennevel.data.model.base.BooleanResponse> saveUserAction(int action_type, String longitude, String latitude, String province, String city,
                                                                                        String region, String address, String merchant_id, String store_id, String order_sn, String brand,
                                                                                        String model, String imei, String deviceToken, String deviceType, String deviceId) {
        return applyRetry(service.saveUserAction(action_type, longitude, latitude, province, city, region, address, merchant_id, store_id, order_sn, brand, model, imei, deviceToken, deviceType, deviceId));
    }

    public Observable<com.brisatix.rennevel.data.model.base.BooleanResponse> sendNewCellphoneAuthCode(String new_cellphone) {
        return applyRetry(service.sendNewCellphoneAuthCode(new_cellphone));
    }

    public Observable<com.brisatix.rennevel.data.model.base.BooleanResponse> sendOriginalCellphoneAuthCode(String cellphone) {
        return applyRetry(service.sendOriginalCellphoneAuthCode(cellphone));
    }

    /**
     * guider_type and scene are passed unchanged; drawPersonas takes the same two plus app_token,
     * with scene moved to third place.
     */
    public Observable<com.brisatix.rennevel.data.model.base.BooleanResponse> shouldDisplayGuider(String guider_type, String scene) {
        return applyRetry(service.shouldDisplayGuider(guider_type, scene));
    }

    public Observable<List<Screen>> splashScreen() {
        return applyRetry(service.splashScreen());
    }


}
