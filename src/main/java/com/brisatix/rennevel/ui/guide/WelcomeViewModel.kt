/*
 * Runs an app pop-out lookup and an agreement-status query through the main UseCaseHandler, and
 * publishes the pop-out result to observers. checkAppPopout stores a start time in
 * CheckPopoutCallback. That callback logs the elapsed time and then posts either the response's
 * pop-out or null to appPopOutLiveData, so each request ends in one posted value.
 */
package com.brisatix.rennevel.ui.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.accountbook.query.AgreementStatusUseCase
import app.accountbook.query.AppPopOutUseCase
import app.base.usecase.ErrorHandlingObserver
import app.network.UseCaseHandler
import com.brisatix.rennevel.ui.main.domain.model.AppPopOut
import log.AppLogger

class WelcomeViewModel : ViewModel() {
    val appPopOutLiveData = MutableLiveData<AppPopOut?>()

    /**
     * Holds the request's start time and the owning view model, so a result can both log its
     * duration and reach the LiveData.
     */
    class CheckPopoutCallback(private val startTime: Long, private val model: WelcomeViewModel) : ErrorHandlingObserver<AppPopOutUseCase.AppPopOutResponse?>() {
        override fun onSuccess(t: AppPopOutUseCase.AppPopOutResponse?) {
            //秒表监控耗时
            AppLogger.instance.logDuration("checkAppPopout", "onSuccess1", startTime, System.currentTimeMillis())
            // postValue lets the callback deliver from any thread, and a null response also posts
            // null.
            model.appPopOutLiveData.postValue(t?.appPopOut)
        }

        override fun onError(throwable: Throwable) {
            //秒表监控耗时
            AppLogger.instance.logDuration("checkAppPopout", "onError1", startTime, System.currentTimeMillis())
            // A failure posts null instead of keeping the old value, so observers still get an
            // answer for this request.
            model.appPopOutLiveData.postValue(null)
        }
    }

    class SilentConfigCallback() : ErrorHandlingObserver<AgreementStatusUseCase.AgreementStatusResponse?>() {
        override fun onSuccess(t: AgreementStatusUseCase.AgreementStatusResponse?) {
        }

        override fun onError(throwable: Throwable) {

        }
    }

    fun checkAppPopout(version: String?) {
        val startTime = System.currentTimeMillis()
        UseCaseHandler.getMainInstance().execute(AppPopOutUseCase() , AppPopOutUseCase.AppVersionRequest(version), CheckPopoutCallback(startTime, this))
    }

    fun queryConfig() {
        // The agreement-status request is sent with a callback whose success and error handlers do
        // nothing with the outcome.
        UseCaseHandler.getMainInstance().execute(AgreementStatusUseCase(), AgreementStatusUseCase.AgreementStatusRequest(), SilentConfigCallback())
    }
}
