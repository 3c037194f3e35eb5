/*
 * Keeps one shared VerifyManager that owns at most one verification view at a time and hands show,
 * reset and dismiss calls through to it. createVerifyView builds a WebVerifyView from the given
 * activity and the current url, and registers a dismiss listener that clears the reference once
 * the view has removed itself. Because of that, the next show call builds a new view. setUrl only
 * affects views created after the change.
 */
package com.brisatix.verification;

import android.app.Activity;

import web.JsCallback;
import web.ResultCallback;

public class VerifyManager {

    public VerifyView verifyView;
    public String url = "https://cdn.example/app-native/file/awsc.html";
    /**
     * Created by the first getInstance call and reused by every later one.
     */
    public static VerifyManager instance;

    public static VerifyManager getInstance(){
        if(instance == null){
            instance = new VerifyManager();
        }

        return instance;
    }

    public void clear(){

        // Only drops the reference and does not hide anything; the next createVerifyView then
        // builds a new view.
        verifyView = null;
    }

    public void dismiss(){
        if(verifyView != null){
            verifyView.dismiss();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public final void createVerifyView(Activity activity){
        // While a view exists it is reused, and the activity argument is ignored.
        if(verifyView == null){
            verifyView = new WebVerifyView(activity, url);

            ((WebVerifyView)verifyView).setDismissListener(new WebVerifyView.DismissListener(){
                @Override
                public void dismiss() {

                    clear();
                }
            });
        }
    }

    // 是否可见
    public boolean isShowing(){
        return verifyView != null && verifyView.isShowing();
    }

    // 重置二次验证
    public void reset(){

        if(verifyView != null) {
            verifyView.reset();
        }
    }

    // 二次验证
    public void showSlideVerify(Activity activity, String appKey, JsCallback callback){

        createVerifyView(activity);
        // Builds the view for this activity on first use before running the slide check.
        verifyView.showSlideVerify(appKey, callback);
    }

    // 显示验证
    public void showVerify(Activity activity, String appKey, String scene, ResultCallback callback){

        createVerifyView(activity);
        verifyView.showVerify(appKey, scene, callback);
    }
}
