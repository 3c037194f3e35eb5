/*
 * Reports a click on an application card to the repository, sending a product code and a state
 * code, with the result observed on the main thread. The request holds both codes, read back
 * through static getters when the call is made. ProductStateResponse wraps a single untyped Object
 * behind a public field and a getter.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.rx.UiSchedulers;

public class ProductStateUseCase extends LoadingPresenter<ProductStateUseCase.ProductStateRequest, ProductStateUseCase.ProductStateResponse> {

    @Override
    public void executeUseCase(ProductStateUseCase.ProductStateRequest requestValues) {

        MainRepository.getInstance().clickApplicationCard(ProductStateRequest.getProductCode(requestValues), ProductStateRequest.getStateCode(requestValues))
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this) {
                    @Override
                    public void onNext(Object response) {

                    }
                });
    }


    public static class ProductStateRequest implements UseCase.RequestValues {

        public String productCode;

        public String stateCode;


        /**
         * Both codes are stored as given, with no checks, so null values pass straight through to
         * clickApplicationCard.
         */
        public ProductStateRequest(String productCode, String stateCode) {
            this.productCode = productCode;
            this.stateCode = stateCode;
        }

        public static String getProductCode(ProductStateUseCase.ProductStateRequest object) {
            return object.productCode;
        }

        public static String getStateCode(ProductStateUseCase.ProductStateRequest object) {
            return object.stateCode;
        }
    }

    public static class ProductStateResponse implements UseCase.ResponseValues {

        public Object data;

        public ProductStateResponse(Object object) {
            this.data = object;
        }

        public Object getData() {
            return data;
        }

    }
}
