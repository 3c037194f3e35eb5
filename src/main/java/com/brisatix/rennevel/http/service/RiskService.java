/*
 * Fetches the risk-audit status for one integer scenario code, sent as a query parameter.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.RiskAuditStatus;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RiskService {


    @GET("V2/RiskAudit/status")
    Observable<RiskAuditStatus> getRiskAuditStatus(@Query("scenario") int scenario);
}
