/*
 * Wraps the manager-password and user-deletion endpoints of NewManagerPasswordService. The
 * constructor builds the service once through HttpClientManager, and getInstance keeps one shared
 * repository in a static field. Every public call forwards its arguments to one service method and
 * returns that Observable after passing it through applyRetry, inherited from RetryTransformer.
 * Nothing is subscribed here.
 */
package password;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.domain.model.ChangeManagerPasswordReq;
import com.brisatix.rennevel.ui.setting.domain.model.DeleteMerchantUserV2Request;
import com.brisatix.rennevel.ui.setting.password.manager.newer.domain.NewManagerPasswordService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import io.reactivex.Observable;

public final class ManagerPasswordRepository extends RetryTransformer {
    public NewManagerPasswordService service;
    public static ManagerPasswordRepository instance;

    public ManagerPasswordRepository() {
        service = HttpClientManager.getInstance().createService(NewManagerPasswordService.class);
    }

    /**
     * Creates the repository on the first call and returns the same object afterwards; the field
     * is public, so outside code can also replace it.
     */
    public static ManagerPasswordRepository getInstance() {
        if (instance == null) {
            instance = new ManagerPasswordRepository();
        }
        return instance;
    }

    /**
     * 管理员修改密码
     *
     * @param changeManagerPasswordReq
     */
    public Observable<Object> changePassword(ChangeManagerPasswordReq changeManagerPasswordReq) {

        // The request object is forwarded as given; retry handling comes only from applyRetry.
        return applyRetry(service.changeManagerPassword(changeManagerPasswordReq));
    }


    /**
     * 修改商户管理员密码
     *
     * @param oldPassword
     * @param newPassword
     */
    public Observable<Object> changeMerchantPassword(String oldPassword, String newPassword) {

        // Unlike changePassword, the old and new passwords go to the service as two separate
        // strings rather than a request object.
        return applyRetry(service.changeMerchantManagerPassword(oldPassword, newPassword));
    }

    /**
     * 删除集团用户
     *
     * @param deleteMerchantUserV2Request
     */
    public Observable<BooleanResponse> deleteGroupUser(DeleteMerchantUserV2Request deleteMerchantUserV2Request) {

        return applyRetry(service.deleteGroupUser(deleteMerchantUserV2Request));
    }

    /**
     * 删除商户用户
     *
     * @param deleteMerchantUserV2Request
     */
    public Observable<BooleanResponse> deleteMerchantUser(DeleteMerchantUserV2Request deleteMerchantUserV2Request) {

        // Takes the same request type as deleteGroupUser but sends it to the merchant-user
        // endpoint instead of the group-user one.
        return applyRetry(service.deleteMerchantUserV2(deleteMerchantUserV2Request));
    }

    /**
     * 商户管理员找回密码
     *
     * @param authCode
     * @param newPassword
     * @param phone
     */
    public Observable<Object> findPassword(String authCode, String newPassword, String phone) {

        // Arguments reach the service in the order authCode, newPassword, phone, the same order as
        // this method's parameters.
        return applyRetry(service.findMerchantManagerPassword(authCode, newPassword, phone));
    }
}
