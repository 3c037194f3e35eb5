/*
 * Sends a manager-password change request through the ManagerPasswordRepository singleton and
 * reports success to the use-case callback. executeUseCase unwraps the request from
 * ChangeManagerPasswordValues. It then subscribes with a LoadingObserver bound to this presenter's
 * loading view and turns each emitted value into an empty ChangeManagerPasswordResponse. Other
 * stream events are left to LoadingObserver.
 */
package app.password;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.setting.domain.model.ChangeManagerPasswordReq;
import password.ManagerPasswordRepository;

public class ChangeManagerPasswordUseCase extends LoadingPresenter<ChangeManagerPasswordUseCase.ChangeManagerPasswordValues, ChangeManagerPasswordUseCase.ChangeManagerPasswordResponse> {


    public ChangeManagerPasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ChangeManagerPasswordValues requestValues) {


        ManagerPasswordRepository.getInstance().changePassword(ChangeManagerPasswordValues.getRequest(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object value) {

                        // The emitted value is ignored: success carries no data, and each emission
                        // yields one onSuccess call.
                        getUseCaseCallback().onSuccess(new ChangeManagerPasswordResponse());

                    }
                });

    }

    public static class ChangeManagerPasswordValues implements UseCase.RequestValues {

        public ChangeManagerPasswordValues(ChangeManagerPasswordReq request) {

            this.request = request;
        }

        /**
         * Public and not final, so it can be replaced after construction; getRequest reads it when
         * the use case executes.
         */
        public ChangeManagerPasswordReq request;

        public static ChangeManagerPasswordReq getRequest(ChangeManagerPasswordValues values) {

            return values.request;
        }
    }


    public static class ChangeManagerPasswordResponse implements UseCase.ResponseValues {

    }
}
