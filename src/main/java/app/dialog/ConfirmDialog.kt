/*
 * Shows a single-button message whose confirm button logs the session out through SessionStore.
 */
package app.dialog

import android.content.Context
import android.view.View
import config.SessionStore

class ConfirmDialog(context: Context, info: String) : SingleButtonDialog(context, false) {

    companion object {

        // 确认退出登陆
        private fun onConfirmClick(v: View) {
            SessionStore.getInstance().logout()
        }
    }

    init {
        // Back presses and outside taps do nothing.
        setCancelable(false)
        setConfirmButton("确定") { onConfirmClick(it) }
        setMessage(info)
    }
}
