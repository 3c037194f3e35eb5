/*
 * Debounces the shutter button. onClick builds an AspectJ join point from the precomputed static
 * part and runs the advice directly. The advice lets the press through to the activity's
 * takePicture only if more than 500 ms have passed since the last accepted press on the same view.
 * That last accepted time is kept as a Long tag on the clicked view under SingleClickAspect's tag
 * id.
 */
package com.brisatix.rennevel.ui.camera;

import android.os.SystemClock;
import android.view.View;

import click.SingleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.monitor2.SingleClickAspect;
import logging.Logger;

public class ClickDebounceListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final CameraStoreActivity activity;

    static {
        // Runs initJoinPoints once at class load, so clickStaticPart is set before any onClick
        // builds a join point from it.
        initJoinPoints();
    }

    public ClickDebounceListener(CameraStoreActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CameraStoreActivity.java", ClickDebounceListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brisatix.rennevel.ui.camera.CameraStoreActivity$10", "android.view.View", "v", "", "void"), 313);
    }

    public static final void proceedClick(ClickDebounceListener clickDebounceListener, View v, JoinPoint joinPoint) {
        clickDebounceListener.activity.takePicture();
    }

    // Lets the click through only if more than 500 ms passed since the last accepted click on the view
    public static final void onClick_aroundBody1$advice(ClickDebounceListener clickDebounceListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        // Takes the last View among the join point's arguments; here the only argument is the
        // clicked view.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            Object tag = clickedView.getTag(SingleClickAspect.getClickTagId());
            long lastClickTime;
            if (tag != null) {
                lastClickTime = (Long) tag;
            } else {
                lastClickTime = 0L;
            }
            Logger.i("lastClickTime:" + lastClickTime);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Rejected presses leave the tag alone, so the window counts from the last accepted
            // press. With a mark of 10000, a press at 10300 (300 ms later) is dropped, while one
            // at 10600 passes and becomes the new mark. With no tag the mark is 0, so the first
            // press passes once the device has been up over 500 ms.
            if (elapsedRealtime - lastClickTime > 500L) {
                clickedView.setTag(SingleClickAspect.getClickTagId(), Long.valueOf(elapsedRealtime));
                Logger.i("currentTime:" + elapsedRealtime);
                proceedClick(clickDebounceListener, v, proceedingJoinPoint);
            }
        }
    }


    @Override
    @SingleClick
    public void onClick(View v) {
        JoinPoint factory = Factory.makeJP(clickStaticPart, this, this, v);
        onClick_aroundBody1$advice(this, v, factory, SingleClickAspect.getInstance(), (ProceedingJoinPoint) factory);
    }
}
