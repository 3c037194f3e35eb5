/*
 * Use-case callback base whose onError logs every throwable and toasts its parsed message, except
 * UnauthorizedResponseException, which is only logged.
 */
package app.base.usecase;

import com.brisatix.service.http.exception.UnauthorizedResponseException;

import app.network.UseCase;
import error.ErrorMessageParser;
import logging.Logger;
import toast.ToastUtils;

public abstract class ErrorHandlingObserver<R> implements UseCase.UseCaseCallback<R> {
    @Override
    public void onError(Throwable e) {
        Logger.log(e);
        if (e instanceof UnauthorizedResponseException) return;
        ToastUtils.show(ErrorMessageParser.parse(e));
    }
}
