/*
 * Contract for a verification overlay: load a check, run a slide check, reset it, report
 * visibility and report dismissal.
 */
package com.brisatix.verification;

import web.JsCallback;
import web.ResultCallback;

public interface VerifyView {

    void showVerify(String appKey, String scene, ResultCallback callback);

    void dismiss();

    void setDismissListener(WebVerifyView.DismissListener dismissListener);

    // 二次验证
    void showSlideVerify(String appKey, JsCallback callback);

    void reset();

    boolean isShowing();
}
