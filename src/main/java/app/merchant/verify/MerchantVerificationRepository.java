/*
 * Single entry point for the merchant verification, real-name, face-check, password and quota
 * endpoints. It builds one MerchantService from the shared HTTP client manager. Each method
 * forwards its arguments to the matching service call and passes the returned Observable through
 * applyRetry, inherited from RetryTransformer. Nothing is cached or transformed here, so callers
 * subscribe to the wrapped stream themselves. Many calls come in pairs: a logged-in form and a
 * NotLogin or ForStore form that hits a separate service method with the same arguments.
 */
package app.merchant.verify;

import app.http.HttpClientManager;

import com.brisatix.rennevel.data.model.RealNameAuth;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.IntegerResponse;
import com.brisatix.rennevel.data.model.base.MsgResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.risk.RiskLimit;
import com.brisatix.rennevel.http.model.CheckManagerPassword;
import com.brisatix.rennevel.ui.merchant.domain.MerchantService;
import com.brisatix.rennevel.ui.merchant.domain.model.AliFaceVerifyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceDetailResult;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceThirdPartyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.FaceVerifyResult;
import com.brisatix.rennevel.ui.merchant.domain.model.IncreaseQuotaInfo;
import com.brisatix.rennevel.ui.merchant.domain.model.MerchantVerificationRecord;
import com.brisatix.rennevel.ui.merchant.domain.model.PicAndPoiDetail;
import com.brisatix.rennevel.ui.merchant.domain.model.RealNameInfoRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserTradeQuota;
import com.brisatix.rennevel.ui.merchant.domain.model.ValidateFaceResult;
import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import java.util.List;
import java.util.Map;

import app.http.RetryTransformer;

import io.reactivex.Observable;

/**
 * 物理商户数据仓库；
 * 封装所有的接入物理商户的接口；
 */

public final class MerchantVerificationRepository extends RetryTransformer {

    /**
     * Created once per repository instance in the constructor; every method below goes through it.
     */
    public MerchantService merchantService;

    /**
     * Holds the repository after the first getInstance call; later calls return this same object.
     */
    public static MerchantVerificationRepository instance;

    public MerchantVerificationRepository() {
        merchantService = HttpClientManager.getInstance().createService(MerchantService.class);
    }

    /**
     * Lazily creates the repository on the first call, so the HTTP service is not built until it
     * is needed.
     */
    public static MerchantVerificationRepository getInstance() {
        if (null == instance) {
            instance = new MerchantVerificationRepository();
        }
        return instance;
    }

    /**
     * The store variant takes a merchant type, while queryMerchantVerificationStatus at the end of
     * the class takes no arguments.
     */
    public Observable<MerchantVerificationRecord> queryMerchantVerificationStatusForStore(int merchantType) {
        return applyRetry(merchantService.queryMerchantVerificationStatusStore(merchantType));
    }

    public Observable<MsgResponse> sendVerificationCode(String cellphone) {
        return applyRetry(merchantService.send(cellphone));
    }

    /**
     * Uses the service's sendAndCheck call, which is separate from the plain send used by
     * sendVerificationCode.
     */
    public Observable<MsgResponse> sendAndCheckVerificationCode(String cellphone) {
        return applyRetry(merchantService.sendAndCheck(cellphone));
    }

    public Observable<StringResponse> setAuthDetail(int authType, String token, String deviceFingerPrint) {
        return applyRetry(merchantService.setAuthDetail(authType, token, deviceFingerPrint));
    }

    /**
     * The face token id and fallback flag are passed through unchanged, so the caller must supply
     * the result of an earlier face check.
     */
    public Observable<StringResponse> setManagerPassword(String token, boolean isGroupAdmin, String checkAliFaceTokenId, boolean isFallBackFaceVerify) {
        return applyRetry(merchantService.setManagerPassword(token, isGroupAdmin, checkAliFaceTokenId, isFallBackFaceVerify));
    }

    public Observable<StringResponse> skipRealName() {
        return applyRetry(merchantService.skipRealName());
    }

    /**
     * Each image goes in twice: as a string and as a PicAndPoiDetail, with the extra images as a
     * list; all eight arguments are forwarded in order.
     */
    public Observable<BooleanResponse> submitMerchantPhoto(String logo, String storeImage, String cashierImage, String otherImage
            , PicAndPoiDetail logoImage, PicAndPoiDetail storeImages, PicAndPoiDetail cashierImages, List<PicAndPoiDetail> otherImages) {
        return applyRetry(merchantService.submitMerchantPhoto(logo, storeImage, cashierImage, otherImage
                , logoImage, storeImages, cashierImages, otherImages));
    }

    /**
     * Same eight arguments as submitMerchantPhoto, routed to the store endpoint instead.
     */
    public Observable<BooleanResponse> submitMerchantPhotoForStore(String logo, String storeImage, String cashierImage, String otherImage
        , PicAndPoiDetail logoImage, PicAndPoiDetail storeImages, PicAndPoiDetail cashierImages, List<PicAndPoiDetail> otherImages) {
        return applyRetry(merchantService.submitMerchantPhotoStore(logo, storeImage, cashierImage, otherImage
            , logoImage, storeImages, cashierImages, otherImages));
    }

    public Observable<StringResponse> updateLoginPassword(String newPassword, String oldPassword, String checkAliFaceTokenId, boolean isFallBackFaceVerify) {
        return applyRetry(merchantService.updateLoginPassword(newPassword, oldPassword, checkAliFaceTokenId, isFallBackFaceVerify));
    }

    public Observable<ValidateFaceResult> validateFace(String aliFaceVerifyRequestId, Map<String, String> params) {
        return applyRetry(merchantService.validateFace(aliFaceVerifyRequestId, params));
    }
    /**
     * Logged-out twin of validateFace with identical arguments; choose by whether a session
     * exists.
     */
    public Observable<ValidateFaceResult> validateFaceNotLogin(String aliFaceVerifyRequestId, Map<String, String> params) {
        return applyRetry(merchantService.validateFaceNotLogin(aliFaceVerifyRequestId, params));
    }

    /**
     * 询问用户是否完成可以申请提额
     */
    public Observable<IncreaseQuotaInfo> canApplyForIncreaseQuota() {
        return applyRetry(merchantService.canApplyForIncreaseQuota());
    }

    /**
     * 校验身份信息
     */
    public Observable<CheckIdentityTypeRes> checkIdentityType(String cellphone) {
        return applyRetry(merchantService.checkIdentityType(cellphone));
    }

    /**
     * 校验密码
     */
    public Observable<StringResponse> checkPassword( String userId, String password) {
        return  applyRetry(merchantService.checkPassword( userId, password));
    }

    /**
     * Calls the map-taking overload of the service's checkPassword and returns a
     * CheckManagerPassword instead of a StringResponse.
     */
    public Observable<CheckManagerPassword> checkManagerPassword(Map<String, Object> paramsMap) {
        return applyRetry(merchantService.checkPassword(paramsMap));
    }

    public Observable<Object> findManagePassword(FindPasswordV2Request payload) {
        return applyRetry(merchantService.findManagePassword(payload));
    }

    // 验证阿里刷脸的结果
    public Observable<AliFaceVerifyResult> getAliFaceVerifyResult(Map<String, Object> params){
        return applyRetry(merchantService.getAliFaceVerifyResult(params));
    }
    /**
     * Logged-out twin of getAliFaceVerifyResult, taking the same parameter map.
     */
    public Observable<AliFaceVerifyResult> getAliFaceVerifyResultNotLogin(Map<String, Object> params){
        return applyRetry(merchantService.getAliFaceVerifyResultNotLogin(params));
    }

    public Observable<FaceThirdPartyResult> getFaceChannel(Map<String, Object> params) {
        return applyRetry(merchantService.getFaceChannel(params));
    }

    /**
     * Logged-out twin of getFaceChannel; both return FaceThirdPartyResult.
     */
    public Observable<FaceThirdPartyResult> getFaceChannelForNotLogin(Map<String, Object> params) {
        return applyRetry(merchantService.getFaceChannelForNotLogin(params));
    }

    public Observable<FaceDetailResult> getFaceDetail(Map<String, Object> params){
        return applyRetry(merchantService.getFaceDetail(params));
    }

    public Observable<StringResponse> getFaceRecognitionUrl(String faceRecognitionThirdpartyCompany){
        return applyRetry(merchantService.getFaceRecognitionUrl(faceRecognitionThirdpartyCompany));
    }
    /**
     * Returns the same FaceThirdPartyResult type as getFaceChannel but calls a separate service
     * method.
     */
    public Observable<FaceThirdPartyResult> getFaceThirdParty(Map<String, Object> params) {
        return applyRetry(merchantService.getFaceThirdParty(params));
    }
    public Observable<FaceThirdPartyResult> getFaceThirdPartyNotLogin(Map<String, Object> params) {
        return applyRetry(merchantService.getFaceThirdPartyNotLogin(params));
    }
    public Observable<FaceVerifyResult> getFaceVerifyResult(Map<String, Object> params){
        return applyRetry(merchantService.getFaceVerifyResult(params));
    }

    /**
     * Logged-out twin of getFaceVerifyResult; the parameter map is forwarded unchanged.
     */
    public Observable<FaceVerifyResult> getFaceVerifyResultForNotLogin(Map<String, Object> params){
        return applyRetry(merchantService.getFaceVerifyResultForNotLogin(params));
    }

    /**
     * 查询风控限额
     */
    public Observable<RiskLimit> getRiskLimit() {
        // The repository name differs from the service method, which is getLimit.
        return applyRetry(merchantService.getLimit());
    }

    /**
     * 获取商户额度
     */
    public Observable<UserTradeQuota> getMerchantQuota() {
        return applyRetry(merchantService.getMerchantQuota());
    }

    /**
     * Looks up button status by phone number, unlike getRealNameStatus, which takes no arguments
     * and returns the same type.
     */
    public Observable<UserRealNameStatusRes> getOtherVerificationButtonsStatus(String cellphone) {
        return applyRetry(merchantService.getOtherVerificationButtonsStatus(cellphone));
    }

    public Observable<RealNameAuth> getRealNameAuthStatus() {
        return applyRetry(merchantService.getRealNameAuthStatus());
    }

    public Observable<UserRealNameStatusRes> getRealNameStatus() {
        return applyRetry(merchantService.getRealNameStatus());
    }

    /**
     * Unlike the logged-in getRealNameStatus, this takes a phone number and returns
     * RealNameInfoRes instead of UserRealNameStatusRes.
     */
    public Observable<RealNameInfoRes> getRealNameStatusForNotLogin(String cellphone) {
        return applyRetry(merchantService.getRealNameStatusForNotLogin(cellphone));
    }

    public Observable<IntegerResponse> getUserStatus(String cellPhone) {
        return applyRetry(merchantService.getUserStatus(cellPhone));
    }

    /**
     * 获取用户交易额度
     */
    public Observable<UserTradeQuota> getUserTradeQuota() {
        // Returns the same UserTradeQuota type as getMerchantQuota but calls a different service
        // method.
        return applyRetry(merchantService.getUserTradeQuota());
    }

    /**
     * 物理商户核验接口
     */
    public Observable<MerchantVerificationRecord> queryMerchantVerificationStatus() {
        return applyRetry(merchantService.queryMerchantVerificationStatus());
    }

}
