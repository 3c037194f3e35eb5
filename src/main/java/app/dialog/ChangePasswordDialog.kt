/*
 * Warns that someone is logging in with the account password and offers to ignore this or change
 * the password. Confirming opens the change-password settings page.
 */
package app.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.brisatix.ui.R
import router.Router

/**
 * 是否修改密码Dialog
 *
 * @Name ChangePasswordDialog
 */
class ChangePasswordDialog(context: Context): TwoButtonDialog(context, false) {

    init {
        setMessage("有人正在通过登录密码登录你的好付通App，如果这不是你本人操作，你的密码已经泄漏。如果对方登录成功，本设备将会被强制退出登录。请立刻修改好付通登录密码，慎防盗号")
        // A null listener gives the ignore button no extra action.
        setCancelButton("忽略", null)
        setConfirmButton("修改密码") { onChangePasswordClick(context, it) }
        setButtonColor(ContextCompat.getColor(context, R.color.sui_color_mr))
    }

    companion object {
        // 修改密码
        private fun onChangePasswordClick(context: Context, v: View) {
            Router.getInstance().build("/page/setting/changePwd").navigation(context);
        }
    }
}
