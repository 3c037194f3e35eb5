/*
 * Builds a validate-login request from the params map and the device's info, and runs it through
 * UseCaseHandler with the activity's loading view. ValidateCallback then sends a successful
 * response's login info, with the same params and callback, to LoginFlowHandler.handleLoginResult.
 * It reports a failure to the callback as the error message only.
 */
package app.login2

import android.content.Context
import app.base.usecase.ErrorHandlingObserver
import app.image.gif.DeviceUtils2
import app.login.usecase.ValidateLoginUseCase
import app.login3.LoginFlowHandler
import app.network.UseCaseHandler
import picker2.DeviceInfo2
import collections.CollectionUtils2
import com.brisatix.rennevel.cache.service.PosMMKV
import com.brisatix.rennevel.mvp.BaseRenneVelActivity
import com.brisatix.rennevel.ui.login.domain.model.UcDevice
import com.brisatix.rennevel.ui.login.domain.model.ValidateLoginRequest

class LoginValidator : LoginStrategy {
    override fun login(context: Context?, params: MutableMap<String, Any>?, callback: LoginCallback<*>?) {
        // With empty params the method returns without calling the callback at all.
        if (CollectionUtils2.isEmpty(params)) return

        if (params != null) {
            // A null context, or one that is not a BaseRenneVelActivity, makes this cast throw.
            val activity = context as BaseRenneVelActivity<*>
            val request = ValidateLoginRequest().apply {
                // A missing key gives null, but a value of another type makes the cast throw
                // ClassCastException.
                pre_token = params["preToken"] as String?
                valid_id = params["valid_id"] as String?
                valid_type = params["currentValidType"] as Int?
                if (DeviceInfo2.isPos) login_store_id = PosMMKV.getStoreId()
                // The ip field is filled with the device id from DeviceUtils2.
                ip = DeviceUtils2.getDeviceId(activity)
                uc_device = UcDevice()
            }
            UseCaseHandler.mainInstance.execute(
                ValidateLoginUseCase(activity.loadingView),
                ValidateLoginUseCase.ValidateLoginRequestValues(request),
                ValidateCallback(context, params, callback)
            )
        }
    }

    class ValidateCallback(
        private val context: Context?,
        private val params: MutableMap<String, Any>?,
        private val callback: LoginCallback<*>?
    ) : ErrorHandlingObserver<ValidateLoginUseCase.ValidateLoginResponse>() {
        public override fun onSuccess(response: ValidateLoginUseCase.ValidateLoginResponse?) {
            LoginFlowHandler().handleLoginResult(context, response?.loginInfo, params, callback)
        }

        public override fun onError(e: Throwable?) {
            // Only the message is passed on, so it may be null; with a null callback the error is
            // dropped.
            callback?.onError(e?.message)
        }
    }
}
