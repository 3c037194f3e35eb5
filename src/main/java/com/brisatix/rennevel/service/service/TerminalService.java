/*
 * Both methods call the same getTerminal endpoint with the same store id query and differ only in
 * the model the response is converted into. A caller therefore picks Terminal or CSBTerminalBean
 * for what is the same request.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.CSBTerminalBean;
import com.brisatix.rennevel.data.model.Terminal;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TerminalService {
    @GET("V2/Terminal/getTerminal")
    Observable<Terminal> getTerminal(@Query("brisatixStoreId") String storeId);

    @GET("V2/Terminal/getTerminal")
    Observable<CSBTerminalBean> getCSBTerminal(@Query("brisatixStoreId") String storeId);
}
