/*
 * Registers and maintains push connections through a PushService proxy that is created once with
 * the shared instance. Every call is wrapped by the inherited applyRetry. The two bind calls also
 * apply retryWhen with a NetworkRetryPolicy built from 3 and 5000, so an error that gets past
 * applyRetry can resubscribe the whole wrapped request.
 */
package api;

import app.http.HttpClientManager;
import app.http.NetworkRetryPolicy;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.BindTargetResult;
import com.brisatix.rennevel.data.model.DeviceStatus;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.http.service.PushService;
import com.brisatix.rennevel.ui.login.domain.model.UserTokenInfo;

import io.reactivex.Observable;

public final class PushRepository extends RetryTransformer {
    public static PushRepository instance;
    public PushService pushService = HttpClientManager.getInstance().createService(PushService.class);

    public static PushRepository getInstance() {
        if (instance == null) {
            instance = new PushRepository();
        }
        return instance;
    }

    public Observable<BindTargetResult> bindMqtt(String appId, String appKey, String clientId, String deviceType) {
        // retryWhen sits outside applyRetry, so each resubscription it triggers runs the
        // applyRetry-wrapped call again; each call to this method builds its own policy object.
        return applyRetry(pushService.bindMQTT(appId, appKey, clientId, deviceType)).retryWhen(new NetworkRetryPolicy(3, 5000));
    }

    public Observable<BindTargetResult> bindTarget(String appId,String appKey,String clientId,String deviceType,String osVersion) {
        return applyRetry(pushService.bindTarget(appId, appKey, clientId, deviceType, osVersion)).retryWhen(new NetworkRetryPolicy(3, 5000));
    }

    public Observable<BooleanResponse> getActivityStatus() {
        return applyRetry(pushService.getActivityStatus());
    }

    public Observable<Object> keepAlive(DeviceStatus deviceStatus) {
        return applyRetry(pushService.keepalive(deviceStatus));
    }

    public Observable<UserTokenInfo> setPushConfig(String device_fingerprint,String client_id) {
        return applyRetry(pushService.setPushConfig(device_fingerprint,client_id));
    }

    /**
     * Unbinding uses applyRetry alone, without the extra retry policy that the bind calls add.
     */
    public Observable<BooleanResponse> unbindMqtt(String appId, String appKey, String clientId) {
        return applyRetry(pushService.unBindMQTT(appId, appKey, clientId));
    }

    public Observable<BooleanResponse> unbindTarget(String clientId) {
        return applyRetry(pushService.unbindTarget(clientId));
    }

    public Observable<Object> updateActivityStatus(boolean activity) {
        return applyRetry(pushService.updateActivityStatus(activity));
    }

    public Observable<BooleanResponse> updateVoicePush(String taskId) {
        return applyRetry(pushService.updateVoicePush(taskId));
    }
}
