/*
 * A Retrofit interface with two form-encoded POST calls, each built from a map of form fields. One
 * turns scanned code content into a QrScanData action and parameters. The other returns the list
 * of ScanConfig entries that says which scans are supported.
 */
package com.brisatix.rennevel.ui.main.scan.domain;

import com.brisatix.rennevel.ui.main.scan.domain.model.QrScanData;
import com.brisatix.rennevel.ui.main.scan.domain.model.ScanConfig;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanService {

    /**
     * 扫一扫
     */
    @FormUrlEncoded
    @POST("v4/command/app_code/translate")
    Observable<QrScanData> getScanInfo(@FieldMap Map<String, Object> params);

    /**
     * 接口判断是否支持扫码
     */
    @FormUrlEncoded
    @POST("v4/command/app_code/supportsBiz")
    Observable<List<ScanConfig>> fetchScanConfig(@FieldMap Map<String, Object> params);
}
