/*
 * Wraps a plain Dialog around one text field, with a title, a clear icon and confirm and cancel
 * buttons. A TextWatcher keeps the clear icon in step with the field's content. show focuses the
 * field and raises the keyboard, and dismiss lowers the keyboard first. Callers set texts through
 * the setters and attach click behaviour by view id.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import com.brisatix.app.R
import keyboard.KeyboardUtils
import text.TextTranslator

class InputDialog(context: Context) : Dialog(context, R.style.WBaseDialog) {

    var tvTitle: TextView? = null
    var etInput: EditText? = null
    var tvClose: TextView? = null
    var btnConfirm: TextView? = null
    var btnCancel: TextView? = null

    init {
        setContentView(com.brisatix.rennevel.R.layout.dialog_input)

        // findViewById returns null for a missing id, so these fields stay nullable; the setters
        // that use !! throw if their view is absent.
        tvTitle = findViewById(com.beez.bayarlah.R.id.tv_title)
        etInput = findViewById(com.beez.bayarlah.R.id.et_remark_input)
        tvClose = findViewById(com.brisatix.ui.R.id.sui_clear_icon)
        btnConfirm = findViewById(com.beez.bayarlah.R.id.confirm)
        btnCancel = findViewById(com.beez.bayarlah.R.id.cancel)

        tvClose?.setOnClickListener { v: View? ->
            etInput?.setText("")
            // Hidden directly as well, although clearing the text also triggers onTextChanged,
            // which hides it.
            tvClose?.visibility = View.GONE
        }

        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            //清除按钮的显示和隐藏
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Null or empty text hides the icon; any character shows it.
                if (!TextUtils.isEmpty(charSequence)) { //如果文本输入框有内容，则显示清除按钮
                    tvClose?.setVisibility(View.VISIBLE)
                } else {
                    tvClose?.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // Lets the field take focus both from touch and from the requestFocus call in show.
        etInput?.setFocusable(true)
        etInput?.setFocusableInTouchMode(true)

    }

    val inputText: String?
        get() = etInput?.text.toString()

    /**
     * 设置主标题
     */
    fun setTitle(title: String?) {
        tvTitle!!.text = title
    }

    /**
     * 设置取消文案
     */
    fun setCancelText(text: String?) {
        btnCancel!!.text = text
    }

    /**
     * 设置确定文案
     */
    fun setConfirmText(text: String?) {
        btnConfirm!!.text = text
        // Setting the confirm text also makes that button visible; setCancelText leaves visibility
        // as the layout defines it.
        btnConfirm!!.visibility = View.VISIBLE
    }

    /**
     * 设置输入内容
     */
    fun setInputText(content: String?) {
        etInput?.setText(content)
    }

    /**
     * 设置HintText
     */
    fun setHint(hint: String?) {
        etInput?.hint = TextTranslator.getInstance().style(hint)
    }

    /**
     * 按钮点击事件
     */
    fun setOnClickById(@IdRes id: Int, onClickListener: View.OnClickListener?) {
        // Any view id in the dialog's content can be wired; the !! throws if the id is not
        // present.
        findViewById<View>(id)!!.setOnClickListener(onClickListener)
    }

    override fun show() {
        // The window is shown first so the field is attached when it requests focus and the
        // keyboard opens.
        super.show()
        if (etInput != null) {
            etInput?.requestFocus()
        }
        KeyboardUtils.showKeyboard(etInput!!)
    }

    override fun dismiss() {
        // The keyboard is hidden while the field is still attached, before the dialog closes.
        KeyboardUtils.hideKeyboard(etInput!!)
        super.dismiss()
    }

}
