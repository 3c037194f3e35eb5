/*
 * Drives the push tips view: each subscribe calls refresh, which loads only the dialect auto-show
 * flag through DialectAutoShowUseCase and passes the result to setDialectVisible. The constructor
 * registers the presenter with the view, so creating it is enough to connect the two.
 */
package com.brisatix.rennevel.core.pushTips;

import android.content.Context;

import androidx.annotation.NonNull;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.presenter2.BasePresenter;
import app.usecase.DialectAutoShowUseCase;

public class PushTipsPresenter extends BasePresenter implements PushTipsContract.Presenter {

    public final PushTipsContract.View2 view;

    public PushTipsPresenter(Context context, @NonNull PushTipsContract.View2 view) {
        super(context, view);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        loadData(false, false);
    }

    @Override
    public void loadData(boolean show_loading, boolean swipe_to_refresh) {
        loadDialectStatus();
    }

    public final void loadDialectStatus() {
        UseCaseHandler.getMainInstance().execute(new DialectAutoShowUseCase(),
                new DialectAutoShowUseCase.Request(),
                new ErrorHandlingObserver<DialectAutoShowUseCase.Response>() {
                    @Override
                    public void onSuccess(DialectAutoShowUseCase.Response result) {
                        view.setDialectVisible(result.getResult());
                    }
                });
    }

    @Override
    public void subscribe() {
        super.subscribe();
        refresh();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }
}
