/*
 * Requests merchant gray info for a given type from GrayRepository and hands it to the use-case
 * callback on the Android main thread. A LoadingObserver is bound to this presenter and its
 * loading view, and errors are left to it; only onNext builds the Response. Params holds the
 * integer gray type, which is passed unchanged to the repository.
 */
package app.usecase;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.service.model.MerchantGrayInfo;

import app.data.repo.GrayRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MerchantGrayInfoUseCase extends LoadingPresenter<MerchantGrayInfoUseCase.Params, MerchantGrayInfoUseCase.Response> {

    @Override
    public void execute(final Params requestValues) {
        GrayRepository.getInstance()
                .getMerchantGrayInfo(requestValues.getGrayType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<MerchantGrayInfo>(this, getLoadingView()) {
                    @Override
                    public void onNext(MerchantGrayInfo info) {
                        // Every emitted item produces its own Response, so the callback fires once
                        // per emission.
                        getUseCaseCallback().onSuccess(new Response(info));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public final MerchantGrayInfo info;

        public Response(MerchantGrayInfo info) {
            this.info = info;
        }

        public MerchantGrayInfo getInfo() {
            return info;
        }
    }

    public static class Params implements UseCase.RequestValues {

        public int grayType;

        public Params(int grayType) {
            this.grayType = grayType;
        }

        public int getGrayType() {
            return grayType;
        }
    }
}
