/*
 * Loads today's business orders for one cashier and stores them in widget preferences under that
 * cashier id. Only the first page of at most four records is requested, limited to the day range
 * built from the current time. A successful callback always writes a list. It holds the results
 * when there are some, and an empty list when the results are missing or empty. An error writes
 * nothing, so the list saved earlier stays in place.
 */
package com.brisatix.rennevel.ui.main.home.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModel;

import dateutil.DateUtils;

import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;

import java.util.ArrayList;
import java.util.List;

import app.accountbook.query.BizOrderUseCase;

import logging.Logger;

import app.widget.WidgetPrefs;

import app.base.usecase.ErrorHandlingObserver;

import app.network.UseCaseHandler;

public class APPWidgetBizViewModel extends ViewModel {

    public void loadBizOrders(String cashierId) {
        BizOrderUseCase.BizOrderRequest request = new BizOrderUseCase.BizOrderRequest(cashierId);
        request.setPage(0);
        request.setPageSize(4);
        // The Pair is raw, so both ends must be cast to Long before they become the request's
        // start and end times.
        Pair pair = DateUtils.getDayRange(System.currentTimeMillis(), 0);
        request.setStartTime((Long) pair.first);
        request.setEndTime((Long) pair.second);
        UseCaseHandler.getMainInstance().execute(new BizOrderUseCase(), request, new ErrorHandlingObserver<BizOrderUseCase.BizOrderResponse>() {
            @Override
            public void onSuccess(BizOrderUseCase.BizOrderResponse r) {
               // A null response, null wrapper or null results list counts the same as an empty
               // result.
               if(r != null  && r.getResponse() != null && r.getResponse().getResults() != null){
                   List<BizOrderRes.Record> list = r.getResponse().getResults();
                   if(list.size() > 0){
                       Logger.log("tab配置信息--有列表数据:"+ cashierId);
                       WidgetPrefs.getInstance().saveOrderList(cashierId, list);
                   }else{
                       Logger.log("tab配置信息--列表没有数据:"+ cashierId);
                       WidgetPrefs.getInstance().saveOrderList(cashierId, new ArrayList<BizOrderRes.Record>());
                   }
               }else{
                   WidgetPrefs.getInstance().saveOrderList(cashierId, new ArrayList<BizOrderRes.Record>());
               }
            }

            // Failures are dropped silently, leaving the widget's stored orders unchanged.
            @Override
            public void onError(Throwable e) { }
        });
    }
}
