/*
 * Loads a page by id from NewPageRepository and delivers it on the Android main thread to the use
 * case callback as a Response. The three constructors give no views, a loading view, or a loading
 * view and a state view; whichever were set are passed to LoadingObserver with this presenter.
 */
package app.usecase;

import com.brisatix.ui.layout.Page;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.NewPageRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class PageUseCase extends LoadingPresenter<PageUseCase.Request, PageUseCase.Response> {

    /**
     * Passes nothing to the superclass, so both views are whatever LoadingPresenter's default
     * constructor leaves them as.
     */
    public PageUseCase() {
    }

    public PageUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Only this constructor sets a state view, which LoadingObserver then receives.
     */
    public PageUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The page id is passed unchanged; a null Request throws in getPageId before the call.
        NewPageRepository.getInstance().getPageById(PageUseCase.Request.getPageId(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Page>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(Page result) {
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {
        /**
         * Public and not final; the value read at execute time is what is sent.
         */
        public String pageId;

        public Request(String pageId) {
            this.pageId = pageId;
        }

        public static String getPageId(Request request) {
            return request.pageId;
        }

    }

    public static class Response implements UseCase.ResponseValues {
        public final Page page;

        public Response(Page page) {
            this.page = page;
        }

        public Page getPage() {
            return page;
        }
    }

}
