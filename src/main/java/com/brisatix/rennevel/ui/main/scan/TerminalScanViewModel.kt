/*
 * Loads scan configurations and turns scanned content into a jump URL through two use cases,
 * exposing both results as LiveData. currentScanConfig, set from outside, supplies the business
 * type sent with each scan lookup. jumpUrl receives null whenever no URL is produced.
 */
package com.brisatix.rennevel.ui.main.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import app.scan2.QrScanUseCase
import app.scan2.ScanConfigUseCase
import com.huawei.hms.ml.scan.HmsScanBase
import com.brisatix.rennevel.cache.service.PosMMKV
import com.brisatix.rennevel.ui.main.scan.domain.model.ScanConfig
import picker2.DeviceInfo2

class TerminalScanViewModel : ViewModel() {

    val scanConfig = MutableLiveData<List<ScanConfig>>()
    var currentScanConfig = MutableLiveData<ScanConfig>()
    val jumpUrl = MutableLiveData<String?>()

    /**
     * 加载扫码配置
     */
    fun loadScanConfigs() {
        UseCaseHandler.getMainInstance().execute(
            ScanConfigUseCase(),
            ScanConfigUseCase.ScanConfigRequest(),
            object : ErrorHandlingObserver<ScanConfigUseCase.ScanConfigResponse>() {
                override fun onSuccess(response: ScanConfigUseCase.ScanConfigResponse?) {
                    // A null response posts an empty list. Failures go to the base observer, and
                    // nothing is posted.
                    scanConfig.postValue(response?.scanConfigs ?: emptyList())
                }
            }
        )
    }

    /**
     * 加载扫码跳转路径
     */
    fun loadJumpUrl(content: String?, scanType: Int) {
        UseCaseHandler.getMainInstance().execute(
            QrScanUseCase(),
            QrScanUseCase.QrScanRequest(
                content,
                when (scanType) {
                    // Maps the scanner format to the code the request carries: QR codes send "2",
                    // an unknown format sends "-1", and every other format sends "1".
                    HmsScanBase.QRCODE_SCAN_TYPE -> "2"
                    HmsScanBase.FORMAT_UNKNOWN -> "-1"
                    else -> "1"
                },
                //传bizType类型，默认1
                currentScanConfig.value?.biz_type?.toString() ?: "1"
            ),
            object : ErrorHandlingObserver<QrScanUseCase.QrScanResponse>() {
                override fun onSuccess(response: QrScanUseCase.QrScanResponse?) {
                    val url = response?.qrScanData?.params?.url
                    // Joins the scan marker and store id with & rather than ?, so the returned URL
                    // is expected to already hold a query string. Off POS devices storeId is
                    // empty; for example, x?a=1 becomes x?a=1&type=SCAN&storeId=. A missing URL
                    // posts null.
                    jumpUrl.postValue(url?.let { "$it&type=SCAN&storeId=${if (DeviceInfo2.isPosDevice()) PosMMKV.getStoreId() else ""}" })
                }

                override fun onError(e: Throwable?) {
                    // Runs the base error handling first, then posts null so observers waiting on
                    // jumpUrl still receive a result.
                    super.onError(e)
                    jumpUrl.postValue(null)
                }
            }
        )
    }

}
