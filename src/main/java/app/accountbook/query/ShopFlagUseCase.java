/*
 * Asks the repository whether swiping is supported and reduces the BooleanResponse to a plain
 * boolean in ShopFlagResponse. Results are observed on the main thread, and the observer receives
 * the presenter's loading view. The request carries no data.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.rx.UiSchedulers;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

public class ShopFlagUseCase extends LoadingPresenter<ShopFlagUseCase.ShopFlagRequest, ShopFlagUseCase.ShopFlagResponse> {


    @Override
    public void executeUseCase(ShopFlagRequest requestValues) {
          MainRepository.getInstance().checkSupportsSwipe()
                  .observeOn(UiSchedulers.mainThread())
                  .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                      @Override
                      public void onNext(BooleanResponse booleanResponse) {
                          // Only getResult is kept, and the rest of the BooleanResponse is not
                          // passed on.
                          getUseCaseCallback().onSuccess(new ShopFlagResponse(booleanResponse.getResult()));
                      }
                  });
    }

    public static class ShopFlagResponse implements UseCase.ResponseValues{
        public boolean result;
        public ShopFlagResponse(boolean result) {
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }
    }

    public static class ShopFlagRequest implements UseCase.RequestValues{
        public ShopFlagRequest() {
        }
    }
}
