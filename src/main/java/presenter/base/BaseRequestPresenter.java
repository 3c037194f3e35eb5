/*
 * Presenter base that receives one request result, stores it and passes it to a ResultListener
 * helper along with the current checkpoint. onSuccess casts an untyped result and forwards it to
 * onSingleResponse. That method resets the views and reports a null result as empty; otherwise it
 * runs the subclass hook onResultReceived and then reports success. Errors go to the superclass
 * first and then to the helper.
 */
package presenter.base;

import android.content.Context;

import androidx.annotation.NonNull;

import result.ResultListener;
import app.ui.state.StateLayout;
import app.ui.state.StatefulPresenter;

/**
 * @param <R>
 * @param <PL>
 */
public abstract class BaseRequestPresenter<R, PL extends StateLayout> extends StatefulPresenter<PL, ResultListener<R>> implements RequestListener<R> {


    public R result;

    public BaseRequestPresenter(Context context, PL layout, ResultListener<R> helper) {
        super(context, layout, helper);
    }

    /**
     * Returns the last stored result, which is null before any response arrives.
     */
    @Override
    public final Object fetchData() {
        return result;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        getHelper().onError(this, error, getCheckpoint());
    }


    @Override
    public void onSingleResponse(R result) {
        this.result = result;
        resetViews();
        if (result == null) {
            getHelper().onEmpty(this, getCheckpoint());
        } else {
            showLoading();
            onResultReceived(result);
            getHelper().onSuccess(this, result, getCheckpoint());
        }

    }

    @Override
    public final void onSuccess(Object result) {
        this.result = (R) result;
        onSingleResponse(this.result);
    }

    /**
     * 返回的数据先经过子类特有逻辑处理，再交付给helper
     * Hook method to process returned value
     *
     * @param result returned result
     */
    public abstract void onResultReceived(@NonNull R result);

}
