/*
 * Shows a non-cancelable dialog for moving a phone binding from an old account to the current one.
 * Fixed labels are set in init, and the title, phone numbers, content and buttons come from
 * chained setters. Confirm calls the caller's listener only once the acknowledgement checkbox is
 * ticked. Otherwise it shows the effect image and starts a PeriodicTask whose timeout hides the
 * image again. Ticking the box, or dismissing the dialog, shuts that task down, and setters should
 * run before show so the divider logic sees both buttons.
 */
package app.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.brisatix.app.R
import app.dialog.SilentDialogHandle
import timer.PeriodicTask

class ChangePhoneDialog(context: Context?) : SilentDialogHandle(context, R.style.WBaseDialog) {

    /**
     * Each view is looked up in the superclass's dialog during construction, in declaration order
     * and before the init block runs; the !! makes construction throw if the layout lacks any of
     * these ids.
     */
    private var tvTitle: TextView = dialog.findViewById<TextView>(butterknife.R.id.title)!!
    private val tvOldPhone: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_old_phone)!!
    private val tvNewPhone: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_new_phone)!!
    private val tvContent: TextView = dialog.findViewById(com.brisatix.ui.R.id.tv_content)!!
    private val tvTitleDesc: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_title_desc)!!
    private val tvCountOld: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_count_old)!!
    private val tvCountNew: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_count_new)!!
    private val tvWarnDesc: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_warn_desc)!!
    private val tvKnowDesc: TextView = dialog.findViewById(com.beez.bayarlah.R.id.tv_i_know_desc)!!
    private val ivKnownEffect: ImageView = dialog.findViewById(com.beez.bayarlah.R.id.iv_known_effect)!!
    private val knownCheckBox: CheckBox = dialog.findViewById(com.beez.bayarlah.R.id.rb_known)!!
    private var tvCancel: TextView = dialog.findViewById(com.beez.bayarlah.R.id.cancel)!!
    private var tvConfirm: TextView = dialog.findViewById(com.beez.bayarlah.R.id.confirm)!!
    private var topDivider: View = dialog.findViewById(com.beez.bayarlah.R.id.top_divider)!!
    private var bottomDivider: View = dialog.findViewById(com.beez.bayarlah.R.id.bottom_divider)!!

    /**
     * Created by the first startCountdown call and reused afterwards; nothing sets it back to
     * null.
     */
    private var countdownTimer: PeriodicTask? = null

    override fun getLayoutId(): Int {
        return com.brisatix.rennevel.R.layout.dialog_change_phone
    }

    init {

        // Lets long content scroll inside the text view itself.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        // Only a change to checked reacts; unchecking leaves the image and the task as they are.
        knownCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                hideEffectDelayed()

                countdownTimer?.let { timer ->
                    timer.shutDown()
                }

            }
        }

        setTitle("绑定已有账号")
        dialog.setCancelable(false)
        tvTitleDesc.text = "解绑原账号，换绑至当前账号"
        tvCountOld.text = "原账号"
        tvCountNew.text = "新账号"
        tvWarnDesc.text = "换绑后，将产生以下影响"
        tvKnowDesc.text = "我已知晓上述影响"
    }

    /**
     * Posting defers the hide to the view's message queue instead of changing visibility at once;
     * both the checkbox listener and the task's timeout go through here.
     */
    private fun hideEffectDelayed() {
        ivKnownEffect.post {
            ivKnownEffect.visibility = View.GONE
        }
    }

    fun isKnownChecked(): Boolean = knownCheckBox.isChecked

    fun setCancel(cancel: String?, listener: View.OnClickListener?): ChangePhoneDialog {
        tvCancel.text = cancel
        // The wrapper keeps the button clickable even when listener is null; the click then does
        // nothing.
        tvCancel.setOnClickListener { v: View? -> listener?.onClick(v) }
        tvCancel.visibility = View.VISIBLE
        topDivider.visibility = View.VISIBLE
        return this
    }

    fun setConfirm(confirm: String?, listener: View.OnClickListener?): ChangePhoneDialog {
        tvConfirm.text = confirm
        tvConfirm.setOnClickListener { v: View? ->
            if (isKnownChecked()) {
                listener?.onClick(v)
            } else {

                //开启轮询
                startCountdown()
            }

        }
        tvConfirm.visibility = View.VISIBLE
        topDivider.visibility = View.VISIBLE

        return this
    }


    fun setContent(content: String): ChangePhoneDialog {
        tvContent.text = content
        return this
    }

    fun setPhones(oldPhone: String, newPhone: String): ChangePhoneDialog {
        tvOldPhone.text = oldPhone
        tvNewPhone.text = newPhone

        return this
    }

    fun setTitle(title: String?): ChangePhoneDialog {
        tvTitle.text = title
        return this
    }

    private fun startCountdown() {
        //开启轮询
        countdownTimer?.let {
            // An existing task is shut down and then restarted below rather than replaced, so
            // repeated taps reuse one task.
            it.shutDown()
        }?: run {
            countdownTimer = object : PeriodicTask() {
                override fun timeout() {
                    hideEffectDelayed()
                }
            }
        }

        ivKnownEffect.visibility = View.VISIBLE

        countdownTimer?.let {
            // After the branch above a task always exists, so this start always runs.
            countdownTimer!!.start(3,3, 1)
        }
    }

    override fun dismiss() {
        // Stops the countdown task before closing; the task object is kept and reused if the
        // dialog shows again.
        countdownTimer?.let {
            it.shutDown()
        }
        super.dismiss()
    }

    override fun show() {
        // The divider between the buttons appears only if both setCancel and setConfirm ran before
        // show; nothing here hides it again.
        if (tvCancel.visibility == View.VISIBLE && tvConfirm.visibility == View.VISIBLE) {
            bottomDivider.visibility = View.VISIBLE
        }
        super.show()
    }
}
