package com.brisatix.rennevel.router.component;

import android.app.Activity;

import com.brisatix.route.RouteError;

import java.util.List;
import java.util.Map;

import route.ResponseListener;
import router.Router;

/** A scheme opened through the program's router with its params; its answer, or the router's error, kept for the test. */
public final class SchemeCall {

    private SchemeCall() {
    }

    public static void navigate(Activity from, String scheme, Map<String, Object> params, List<Object> answers) {
        Router.getInstance().build(scheme).withParams(params)
                .navigate(from, new ResponseListener<Object>() {
                    @Override
                    public void onResponse(Object result) {
                        answers.add(result);
                    }

                    @Override
                    public void onError(RouteError error) {
                        answers.add(error.error);
                    }
                });
    }
}
