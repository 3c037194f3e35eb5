/*
 * Fetches the current version record from VersionRepository and passes it to the use case callback
 * inside a CheckVersionResponse. Results are moved to the Android main thread before the
 * LoadingObserver gets them, so the success and error callbacks both run there. The request
 * carries no parameters.
 */
package com.brisatix.rennevel.service.viewmodel;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.VersionRepository;
import app.network.UseCase;

import com.brisatix.rennevel.data.model.Version;

public class CheckVersionUseCase extends LoadingPresenter<CheckVersionUseCase.CheckVersionRequest, CheckVersionUseCase.CheckVersionResponse> {

    @Override
    public void executeUseCase(CheckVersionRequest requestValues) {
        VersionRepository.getInstance()
                .getVersion()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Version>(this, getLoadingView()) {

                    @Override
                    public void onNext(Version version) {
                        getUseCaseCallback().onSuccess(new CheckVersionResponse(version));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go straight to the caller's callback without being wrapped.
                        getUseCaseCallback().onError(e);
                    }

                });
    }

    public static class CheckVersionRequest implements UseCase.RequestValues {
    }

    /**
     * Holds the fetched Version exactly as the repository emitted it.
     */
    public static class CheckVersionResponse implements UseCase.ResponseValues {
        public Version version;

        public CheckVersionResponse(Version version) {
            this.version = version;
        }

        public Version getVersion() {
            return version;
        }
    }
}
