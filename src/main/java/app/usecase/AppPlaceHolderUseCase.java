/*
 * Fetches the app placeholder list from AppPlaceholderRepository and delivers it, on the Android
 * main thread, to the use case callback as a Response. Response.publishHolders stores the list in
 * AppHolderCache and posts one EventChangeAppHolders per holder on the default RxBus.
 * executeUseCase does not call publishHolders, so a caller that wants the cache and listeners
 * updated must call it on the Response it receives.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.events.EventChangeAppHolders;
import com.brisatix.util.rx.RxBus;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.AppPlaceholderRepository;
import app.network.UseCase;
import app.preference.AppHolderCache;

public class AppPlaceHolderUseCase extends LoadingPresenter<AppPlaceHolderUseCase.Request, AppPlaceHolderUseCase.Response> {


    @Override
    public void executeUseCase(Request requestValues) {
        AppPlaceholderRepository.getInstance().getAppPlaceholders().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<AppPlaceHolder>>(this, getLoadingView()) {
            @Override
            public void onNext(List<AppPlaceHolder> appPlaceHolders) {
                getUseCaseCallback().onSuccess(new Response(appPlaceHolders));
            }
        });
    }


    public static class Request implements UseCase.RequestValues {

    }

    public static class Response implements UseCase.ResponseValues {

        public final List<AppPlaceHolder> placeHolders;

        public Response(List<AppPlaceHolder> placeHolders) {
            this.placeHolders = placeHolders;
        }

        public List<AppPlaceHolder> getPlaceHolders() {
            return placeHolders;
        }

        /**
         * A null list is skipped entirely. The cache is written before any event is posted, so a
         * listener reacting to an event already sees the new list in AppHolderCache. An empty list
         * is still stored but posts no events.
         */
        public void publishHolders() {
            if (null != placeHolders) {
                AppHolderCache.getInstance().setAppHolders(placeHolders);
                for (AppPlaceHolder holder : placeHolders) {
                    RxBus.getDefault().post(new EventChangeAppHolders(holder.getKey(), holder));
                }
            }
        }
    }
}
