/*
 * Lets a click on the login button through to LoginFragment.requestLogin only when more than 500
 * ms have passed since the last accepted click. onClick wraps its View argument in an AspectJ join
 * point and hands it to onClickAround. onClickAround keeps the last accepted click time as a tag
 * on the clicked view, so that tag is the only state carried from one click to the next.
 */
package com.brisatix.rennevel.ui.login;

import android.os.SystemClock;
import android.view.View;

import click.SingleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.monitor2.SingleClickAspect;
import logging.Logger;

public class ClickDebounceListener implements View.OnClickListener {

    public final LoginFragment fragment;

    public ClickDebounceListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // staticPart is filled by the static initializer when the class loads, so it is set before
        // any instance can receive a click.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Proceeds with the click only when more than 500 ms passed since the last click recorded on the view
    public static final void onClickAround(ClickDebounceListener thisObj, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        Object[] args = joinPoint1.getArgs();
        View onClickView = null;
        // If several View arguments were passed, the last one would win; onClick passes only v.
        for (Object arg : args) {
            if (arg instanceof View) {
                onClickView = (View) arg;
            }
        }

        if (onClickView == null) {
            return;
        }
        final Object time = onClickView.getTag(SingleClickAspect.getClickTagId());
        // An untagged view counts as last clicked at 0, so with currentTime 120000 the check
        // 120000 - 0 > 500 passes on the first click.
        long lastClickTime = 0;

        if (time != null) {
            lastClickTime = (long) time;
        }
        Logger.i("lastClickTime:" + lastClickTime);
        final long currentTime = SystemClock.elapsedRealtime();
        // Example: tag 10000, click at 10400 is dropped (400 is not > 500) and keeps the tag;
        // click at 10600 passes and stores 10600, so dropped clicks never extend the window.
        if (currentTime - lastClickTime > 500L) {
            onClickView.setTag(SingleClickAspect.getClickTagId(), currentTime);
            Logger.i("currentTime:" + currentTime);
            onClick(thisObj, view, joinPoint1);
        }

    }

    public static JoinPoint.StaticPart staticPart = null;


    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("LoginFragment.java", ClickDebounceListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brisatix.rennevel.ui.login.LoginFragment$1", "android.view.View", "v", "", "void"), 221);
    }

    public static final void onClick(ClickDebounceListener thisObj, View view, JoinPoint joinPoint) {
        thisObj.fragment.requestLogin();
    }

}
