/*
 * Asks the collect repository to generate a URL from a caller-supplied string and returns the
 * reply through the use-case callback. execute reads the string out of the request and subscribes
 * a LoadingObserver tied to this presenter's loading view. Each emitted StringResponse is wrapped
 * in an OriginUrlResponse and passed to onSuccess. The two nested classes only carry the single
 * value going in and out.
 */
package payway;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.collect.repository.CollectRepository;
import app.network.UseCase;
import com.brisatix.rennevel.data.model.base.StringResponse;

public class OriginUrlUseCase extends LoadingPresenter<OriginUrlUseCase.OriginUrlRequest, OriginUrlUseCase.OriginUrlResponse> {

    @Override
    public void execute(OriginUrlUseCase.OriginUrlRequest requestValues) {
        // getOriginUrl is static and reads the field of its argument, so the request object is
        // passed to it even though it is called through that same object.
        CollectRepository.getInstance().genUrl(requestValues.getOriginUrl(requestValues)).subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
            @Override
            public void onNext(StringResponse stringResponse) {
                // OriginUrlUseCase.this is needed because inside the anonymous observer a plain
                // this would mean the observer.
                OriginUrlUseCase.this.getUseCaseCallback().onSuccess(new OriginUrlUseCase.OriginUrlResponse(stringResponse));
            }
        });
    }

    public static class OriginUrlRequest implements UseCase.RequestValues {

        public final String originUrl;

        public OriginUrlRequest(String originUrl) {
            this.originUrl = originUrl;
        }

        public static String getOriginUrl(OriginUrlUseCase.OriginUrlRequest requestValues) {
            return requestValues.originUrl;
        }
    }

    public static class OriginUrlResponse implements UseCase.ResponseValues {

        public final StringResponse response;

        public OriginUrlResponse(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }
}
