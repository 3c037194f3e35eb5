/*
 * Queries GrayRepository.isOpenAppBsc and passes the resulting BooleanResponse to the use-case
 * callback on the Android main thread. The LoadingObserver receives this presenter together with
 * both its loading view and its state view. Params is empty and execute ignores it.
 */
package app.usecase;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.data.repo.GrayRepository;

/**
 * @Description 查询后台的配置接口
 */
public class QueryFlagUseCase extends LoadingPresenter<QueryFlagUseCase.Params, QueryFlagUseCase.Response> {


    public QueryFlagUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(Params params) {
        GrayRepository.getInstance()
                .isOpenAppBsc()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        // The whole BooleanResponse is wrapped, so callers read the flag
                        // themselves through getResponse.
                        getUseCaseCallback().onSuccess(new Response(booleanResponse));
                    }
                });
    }

    public QueryFlagUseCase() {
    }

    public static class Response implements UseCase.ResponseValues {

        public BooleanResponse response;

        public Response(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }

    public static class Params implements UseCase.RequestValues {


    }
}
