/*
 * Starts the camera activity for a result after a Builder has set up its checks. build adds
 * DefaultInterceptor last when defaultEnabled is set, then resets the shared InterceptorManager
 * and hands it the list. The returned launcher holds only the request code, so the checks live in
 * the manager and not in the launcher.
 */
package app.camerax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisatix.camerax.BaseCameraActivity;

import java.util.ArrayList;
import java.util.List;

import interceptor.DefaultInterceptor;
import interceptor.Interceptor;
import interceptor.InterceptorManager;

/**
 * 开启相机 builder式
 *
 */
public class CameraLauncher {
    public int requestCode;//用于指定返回的requestCode

    public CameraLauncher() {

    }

    /**
     * The result comes back under requestCode: 20121 through the Builder by default, or 0 when the
     * plain constructor is used.
     */
    public void launch(Activity c){
        Intent i=new Intent(c,BaseCameraActivity.class);
        Bundle args=new Bundle();
        i.putExtras(args);
        c.startActivityForResult(i,requestCode);
    }
    public static final int REQUEST_CODE=20121;
    public static final String PHOTO_PATH_KEY="PhotoPath";
    public static final String PHOTO_EXTRA_KEY="PhotoExtra";
     public static class Builder {
        public boolean defaultEnabled=true;//是否使用默认的校验器-true
        public List<Interceptor> interceptors=new ArrayList<>();
        public int requestCode=REQUEST_CODE;

        public Builder addInterceptor(Interceptor interceptor){
            interceptors.add(interceptor);
            return this;
        }
        public CameraLauncher build(){
            CameraLauncher  cameraLauncher=new CameraLauncher();
            // Each build call with defaults on appends another DefaultInterceptor to the same
            // list, so calling build twice on one Builder adds it twice.
            if(defaultEnabled)interceptors.add(new DefaultInterceptor());
            cameraLauncher.requestCode = requestCode;
            InterceptorManager.getInstance().init();//1-refresh all interceptor objects
            InterceptorManager.getInstance().setInterceptors(interceptors);//2-set interceptors to build
            return cameraLauncher;
        }

        public Builder setDefaultEnabled(boolean defaultEnabled) {
            this.defaultEnabled = defaultEnabled;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }
    }
}
