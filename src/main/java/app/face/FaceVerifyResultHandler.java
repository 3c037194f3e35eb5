/*
 * Keeps the options for one face-verification flow in a shared instance and turns the outcome into
 * navigation, an event post and, optionally, closing the screen. parseArguments clears all state,
 * then reads the JSON "extra" argument and pulls out the notification name, origin, pop flag and
 * face version. buildResult assembles a result and its destination URL from the raw arguments.
 * handleResult or cancel then posts the result. postResult sends it to the named broadcaster
 * channel when a notification name exists, and to the RxBus otherwise.
 */
package app.face;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.event2.EventBroadcaster;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.util.rx.RxBus;

import router.Router;
import util.json.GsonHelper;

import java.util.Map;

public class FaceVerifyResultHandler {

    public static final String VERSION = "2";

    public static FaceVerifyResultHandler instance;

    public Bundle arguments;

    public Map<String,Object> extras;

    public String token;

    public boolean popEnabled = true;

    public String from;

    public String notificationName;

    public String faceVersion;

    /**
     * Lazily creates the instance on the first call and returns the same object afterwards. Its
     * fields persist between flows until parseArguments resets them.
     */
    public static FaceVerifyResultHandler getInstance(){
        if(instance == null){
            synchronized (FaceVerifyResultHandler.class){
                instance = new FaceVerifyResultHandler();
            }
        }
        return instance;
    }

    /**
     * Every field is cleared first, so passing null is how callers reset the handler. A missing or
     * empty "extra" leaves extras null and popEnabled true.
     */
    public FaceVerifyResultHandler parseArguments(@Nullable Bundle arguments){
        this.arguments = arguments;
        this.extras = null;
        this.token=null;
        this.popEnabled=true;
        this.from=null;
        this.notificationName = null;
        this.faceVersion = null;
        if(arguments==null){
            return this;
        }
        String extra = arguments.getString("extra");
        if(!TextUtils.isEmpty(extra)){
            // Each recognised key is copied to its field and removed, so extras keeps only the
            // other entries. The casts require isPop to be a JSON boolean and the other three keys
            // to be strings.
            extras = GsonHelper.fromJson(extra, Map.class);
            if(extras.containsKey("notificationName")){
                notificationName= (String) extras.get("notificationName");
                extras.remove("notificationName");
            }
            if(extras.containsKey("from")){
                from=(String) extras.get("from");
                extras.remove("from");
            }
            if(extras.containsKey("isPop")){
                popEnabled= (boolean) extras.get("isPop");
                extras.remove("isPop");
            }
            if(extras.containsKey("face_version")){
                faceVersion= (String) extras.get("face_version");
                extras.remove("face_version");
            }
        }

        return this;
    }

    public FaceVerifyResultHandler setToken(String token){
        this.token =token;
        return this;
    }

    /**
     * Success and error take the same path: log a location event, navigate to the destination if
     * there is one, post the result, close the activity when popEnabled is set, and reset state.
     * They differ only in the logged outcome. A failure only logs and calls onFailed, leaving
     * state in place. A result that is none of the three does nothing.
     */
    public void handleResult(Activity activity, LoadingView loadingView, EventLivenessDetectionResult result){
        if(result==null){
            return;
        }
        String dest = result.getDest();
        if(result.isSuccess()){
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(),new LocationUseCase.LocationRequest("实名认证","成功").setBusinessType("人脸识别"),null);
            if (!TextUtils.isEmpty(dest)) {
                Router.getInstance().build(dest).navigate(activity);
            }
            postResult(result);
            if (popEnabled) {
                activity.finish();
                // Passing 0 for both animations closes the screen without a transition.
                activity.overridePendingTransition(0, 0);
            }
            // The reset must follow postResult, because postResult reads from and
            // notificationName.
            parseArguments(null);
        }else if(result.isFail()){
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(),new LocationUseCase.LocationRequest("实名认证","失败").setBusinessType("人脸识别"),null);
            onFailed(activity, loadingView);
        }else if(result.isError()){
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(),new LocationUseCase.LocationRequest("实名认证","失败").setBusinessType("人脸识别"),null);
            if (!TextUtils.isEmpty(dest)) {
                Router.getInstance().build(dest).navigate(activity);
            }
            postResult(result);
            if (popEnabled) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            parseArguments(null);
        }
    }


    /**
     * An empty hook that subclasses may override; handleResult does not call it.
     */
    public void onResult(Activity activity, LoadingView loadingView, EventLivenessDetectionResult result){

    }

    /**
     * An empty hook that subclasses may override; handleResult calls it on the fail path.
     */
    public void onFailed(Activity activity, LoadingView loadingView){

    }

    /**
     * Unlike handleResult, this closes without suppressing the transition, does not reset state,
     * and posts only after finish has been called.
     */
    public void cancel(Activity activity){
        EventLivenessDetectionResult result = new EventLivenessDetectionResult();
        result.setCancel();
        result.setFrom(from);
        if(popEnabled){
            activity.finish();
        }
        postResult(result);
    }



    /**
     * Reads returnUrl, platform and from straight from the Bundle rather than from the parsed
     * extras. The faceid parameter is appended only when both the destination and faceId are
     * non-empty; otherwise the destination is stored unchanged, possibly null.
     */
    public final EventLivenessDetectionResult buildResult(String faceId){
        EventLivenessDetectionResult result = new EventLivenessDetectionResult();
        String dest = null;
        if(arguments!=null){
            if(arguments.containsKey("returnUrl")){
                dest = arguments.getString("returnUrl");
            }
            if(arguments.containsKey("platform")){
                result.setPlatForm(arguments.getString("platform"));
            }
            if(arguments.containsKey("from")){
                result.setFrom(arguments.getString("from"));
            }

        }
        if(faceId!=null){
            result.setFaceId(faceId);
        }
        if(TextUtils.isEmpty(dest)||TextUtils.isEmpty(faceId)){
            result.setDest(dest);
        }else{
            result.setDest(UrlUtil.appendParam(dest,"faceid",faceId));
        }
        return result;
    }

    public final void postResult(EventLivenessDetectionResult result){
        // A non-empty from kept by parseArguments overrides whatever origin the result already
        // carries.
        if (!TextUtils.isEmpty(from))result.setFrom(from);
        if(!TextUtils.isEmpty(notificationName)){
            EventBroadcaster.postEventWithData(notificationName,result);
        }else {
            RxBus.getDefault().post(result);
        }
    }
}
