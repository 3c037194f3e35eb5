/*
 * Fetches marquee records by running MarqueeUseCase through the main UseCaseHandler, then either
 * fills the caller's MarqueeView or hides it. The inner success path and the error path both go
 * through dispatchResponse into handleResponse, with an error mapped to a null response. Whenever
 * there is nothing to show, the caller gets onSuccess with visible false. When records exist, the
 * view receives this use case's callback instead.
 */
package com.brisatix.rennevel.ui.domain.usecase;

import android.view.View;

import com.brisatix.rennevel.ui.domain.model.Marquee;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

import java.util.List;

import app.ui.loading.LoadingView;
import app.base.usecase.ErrorHandlingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.network.UseCaseHandler;

public class ShowMarqueeUseCase extends LoadingPresenter<ShowMarqueeUseCase.ShowMarqueeRequest,
        ShowMarqueeUseCase.ShowMarqueeResponse> {

    public ShowMarqueeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final ShowMarqueeRequest requestValues) {

        // The inner use case shares this use case's loading view, and the request keyword is used
        // as the marquee key.
        UseCaseHandler.getMainInstance().execute(
                new MarqueeUseCase(getLoadingView()),
                new MarqueeUseCase.MarqueeRequest(ShowMarqueeRequest.getKeyword(requestValues)),
                new ErrorHandlingObserver<MarqueeUseCase.MarqueeResponse>() {
                    @Override
                    public void onSuccess(MarqueeUseCase.MarqueeResponse responseValue) {
                        dispatchResponse(ShowMarqueeUseCase.this, requestValues, responseValue);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are not forwarded as errors; passing null makes handleResponse
                        // report an invisible marquee.
                        dispatchResponse(ShowMarqueeUseCase.this, requestValues, null);
                    }
                }
        );

    }

    public final void handleResponse(ShowMarqueeRequest requestValues, MarqueeUseCase.MarqueeResponse responseValue) {

        // Null comes only from the error path; the callback is told first, and the view is hidden
        // afterwards.
        if (responseValue == null) {
            getUseCaseCallback().onSuccess(new ShowMarqueeResponse(false));
            ShowMarqueeRequest.getMarqueeView(requestValues).setVisibility(View.GONE);
            return;
        }
        final List<Marquee.MarqueeInfo> records = responseValue.getRecords();
        if (records != null && records.size() > 0) {
            // This branch calls no onSuccess itself; the MarqueeView gets the records, the keyword
            // and the callback.
            ShowMarqueeRequest.getMarqueeView(requestValues).showMarquee(records, ShowMarqueeRequest.getKeyword(requestValues), getUseCaseCallback());
        } else {
            getUseCaseCallback().onSuccess(new ShowMarqueeResponse(false));
            ShowMarqueeRequest.getMarqueeView(requestValues).setVisibility(View.GONE);
        }

    }

    public static void dispatchResponse(ShowMarqueeUseCase useCase, ShowMarqueeRequest requestValues, MarqueeUseCase.MarqueeResponse responseValue) {

        useCase.handleResponse(requestValues, responseValue);

    }

    /**
     * marqueeView must be non-null, because every branch of handleResponse dereferences it.
     */
    public static class ShowMarqueeRequest implements UseCase.RequestValues {

        public String keyword;
        public MarqueeView marqueeView;

        public ShowMarqueeRequest(String keyword, MarqueeView marqueeView) {
            this.keyword = keyword;
            this.marqueeView = marqueeView;
        }

        public static String getKeyword(ShowMarqueeRequest requestValues) {
            return requestValues.keyword;
        }

        public static MarqueeView getMarqueeView(ShowMarqueeRequest requestValues) {
            return requestValues.marqueeView;
        }

    }

    public static class ShowMarqueeResponse implements UseCase.ResponseValues {

        public boolean visible = false;

        public ShowMarqueeResponse(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }

    }

}
