/*
 * Route handler that takes a Base64 image from the data parameter, saves it to a cache file,
 * compresses it, uploads it and returns the uploaded picture through routeCallback. The two use
 * cases run in sequence on the main use-case handler, and the upload starts only inside the
 * compression success callback. Either failure reaches routeCallback.onError as a RouteError
 * carrying the exception message.
 */
package com.brisatix.rennevel.router.service;

import android.content.Context;
import android.util.Base64;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brisatix.route.IBrisatixProvider;
import com.brisatix.route.RouteError;

import java.io.File;
import java.util.Map;

import route.NavigationCallback2;

import app.network.UseCaseHandler;

import app.push.actions.FileUtils;

import utils.IntentUtils;

import app.usecase.ImageUploadUseCase;
import app.usecase.ImageCompressUseCase;

import app.base.usecase.ErrorHandlingObserver;

@Route(path = "/service/uploadData")
public class UploadDataImpl implements IBrisatixProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void handleRoute(final Context context, Map<String, Object> params, final NavigationCallback2 routeCallback) {
        // Without a data entry, nothing runs and routeCallback is never called.
        if (params != null && params.containsKey("data")) {
            // The value is converted to a string with toString and parsed as a JSON array.
            JSONArray dataArray = JSON.parseArray(params.get("data").toString());
            // An empty array likewise ends here, with no callback.
            if (dataArray != null && dataArray.size() > 0) {
                // Only the first element is decoded, and any further elements are ignored.
                byte[] bitmapBytes = Base64.decode(String.valueOf(dataArray.get(0)), Base64.NO_WRAP);
                // Write the decoded image to a temporary file, compress it, then upload it
                File file = FileUtils.saveBytes(bitmapBytes, IntentUtils.getCacheDir(context), "header-" + System.currentTimeMillis(), ".jpg", false);
                UseCaseHandler.getMainInstance().execute(new ImageCompressUseCase(), new ImageCompressUseCase.Request(file), new ErrorHandlingObserver<ImageCompressUseCase.Response>() {
                    @Override
                    public void onSuccess(ImageCompressUseCase.Response response) {
                        // response.getFile() is the compressed file, not the original temporary
                        // one.
                        UseCaseHandler.getMainInstance().execute(new ImageUploadUseCase(), new ImageUploadUseCase.Request(response.getFile()), new ErrorHandlingObserver<ImageUploadUseCase.Response>() {
                            @Override
                            public void onSuccess(ImageUploadUseCase.Response response) {
                                if (routeCallback != null) {
                                    JSONArray jsonArray = new JSONArray();
                                    // The reply is a one-element JSON array holding the uploaded
                                    // pic, the same array shape as the input data.
                                    jsonArray.add(response.getResult().getPic());
                                    routeCallback.onResponse(jsonArray);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // An upload failure is forwarded to routeCallback, as a
                                // RouteError carrying the exception message.
                                super.onError(t);
                                if (routeCallback != null) {
                                    routeCallback.onError(RouteError.apply(t.getMessage()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A compression failure ends the chain, so the upload never starts.
                        super.onError(t);
                        if (routeCallback != null) {
                            routeCallback.onError(RouteError.apply(t.getMessage()));
                        }
                    }
                });

            }
        }
    }

}
