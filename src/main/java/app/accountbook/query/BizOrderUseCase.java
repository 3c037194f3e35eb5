/*
 * Fetches a page of orders for one business id and forwards the BizOrderRes to the use case
 * callback. The request holds sentinel defaults. executeUseCase turns it into a query map that
 * includes only the values a caller has actually set, plus the page size. Setters return the
 * request, so a caller chains them after the constructor and then executes. No observeOn is
 * applied, so results arrive on whichever scheduler the repository emits on.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class BizOrderUseCase extends LoadingPresenter<BizOrderUseCase.BizOrderRequest, BizOrderUseCase.BizOrderResponse> {
    @Override
    public void executeUseCase(BizOrderUseCase.BizOrderRequest requestValues) {
        HashMap<String, Object> params = new HashMap<>();

        // Each optional value is skipped while it still holds its default: page -1, paginationId
        // null, startTime or endTime 0L. Example: new BizOrderRequest("b").setPage(2) yields
        // {page=2, page_size=15}, and adding setPaginationId("x") also puts "pagenation_id"="x". A
        // start or end time of exactly 0 therefore can never be sent.
        if (BizOrderRequest.getPage(requestValues) != -1) params.put("page", BizOrderRequest.getPage(requestValues));
        if (BizOrderRequest.getPaginationId(requestValues) != null) params.put("pagenation_id", BizOrderRequest.getPaginationId(requestValues));
        if (BizOrderRequest.getStartTime(requestValues) != 0L) params.put("start_time", BizOrderRequest.getStartTime(requestValues));
        if (BizOrderRequest.getEndTime(requestValues) != 0L) params.put("end_time", BizOrderRequest.getEndTime(requestValues));
        // page_size is always sent: 15, unless setPageSize changed it.
        params.put("page_size", BizOrderRequest.getPageSize(requestValues));

        MainRepository.getInstance().fetchBizOrder(BizOrderRequest.getBizId(requestValues), params)
                .subscribe(new LoadingObserver<BizOrderRes>(this) {
                    @Override
                    public void onNext(@NotNull BizOrderRes response) {
                        getUseCaseCallback().onSuccess(new BizOrderResponse(response));
                    }
                });
    }

    /**
     * These defaults double as "not set" markers for the query map built in executeUseCase, so
     * changing a default changes which keys are sent.
     */
    public static class BizOrderRequest implements UseCase.RequestValues {
        public int page = -1;
        public int pageSize = 15;
        public String paginationId = null;
        public long startTime = 0;
        public long endTime = 0;
        public String bizId;

        public BizOrderRequest(String bizId) {
            this.bizId = bizId;
        }

        public static int getPage(BizOrderRequest object) {
            return object.page;
        }

        public static String getPaginationId(BizOrderRequest object) {
            return object.paginationId;
        }

        public static long getStartTime(BizOrderRequest object) {
            return object.startTime;
        }

        public static long getEndTime(BizOrderRequest object) {
            return object.endTime;
        }

        public static int getPageSize(BizOrderRequest object) {
            return object.pageSize;
        }

        public static String getBizId(BizOrderRequest object) {
            return object.bizId;
        }

        public BizOrderRequest setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public BizOrderRequest setPage(int page) {
            this.page = page;
            return this;
        }

        public BizOrderRequest setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public BizOrderRequest setPaginationId(String paginationId) {
            this.paginationId = paginationId;
            return this;
        }

        public BizOrderRequest setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
    }

    public static class BizOrderResponse implements UseCase.ResponseValues {
        public final BizOrderRes response;

        public BizOrderResponse(BizOrderRes response) {
            this.response = response;
        }

        public BizOrderRes getResponse() {
            return response;
        }
    }
}
