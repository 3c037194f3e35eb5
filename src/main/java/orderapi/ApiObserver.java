/*
 * Base observer for API streams: completion disposes it, and an error is logged, turned into a
 * user-facing message, shown as a toast and disposed. An UnauthorizedResponseException is only
 * logged, with no toast and no dispose here; subclasses supply onNext.
 */
package orderapi;

import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.smart.order.http.ReturnCode;
import com.brisatix.smart.order.http.UnauthorizedResponseException;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

import logging.Logger;
import toast.ToastHelper;

public abstract class ApiObserver<T> extends DisposableObserver<T> {

    /**
     * Order matters: EOFException and SocketTimeoutException are IOException subclasses, so they
     * are tested before the general IOException branch; an HTTP 500 yields the network-error text
     * with code 500.
     */
    private static String getMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "网络错误：错误码 " + ((HttpException) e).code();
        } else if (e instanceof NetworkResponseException) {
            return e.getMessage();
        } else if (e instanceof EOFException) {
            return ReturnCode.UNKNOWN_CONVERT.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return ReturnCode.SOCKET_TIMEOUT.getMessage();
        } else if (e instanceof IOException) {
            return "网络连接异常，请检查您的手机网络";
        } else {
            return e.getMessage();
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(e);
        if (!(e instanceof UnauthorizedResponseException)) {
            ToastHelper.getInstance().show(getMessage(e));
            dispose();
        }
    }
}
