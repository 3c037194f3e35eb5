/*
 * Reads risk audit state: a status for a given scenario and check info for a given page location.
 * Both values are sent as integer query values, and both results are returned as Observables.
 */
package com.brisatix.rennevel.service.service;

import com.brisatix.rennevel.data.model.risk.RiskAuditInfo;
import com.brisatix.rennevel.data.model.RiskAuditStatus;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RiskService {
    @GET("V2/RiskAudit/status")
    Observable<RiskAuditStatus> getRiskAuditStatus(@Query("scenario") int scenario);

    @GET("V2/RiskAudit/checkInfo")
    Observable<RiskAuditInfo> getRiskAuditInfo(@Query("pageLocation") int pageLocation);
}
