/*
 * Builds a non-cancelable yes/no dialog asking whether the user is the named person, with two
 * icons acting as a single choice. Tapping either icon sets agreed and redraws both icons.
 * isAgreed reports the current choice, and setRealNameText fills in the question with the name
 * highlighted.
 */
package app.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ScreenUtils
import com.brisatix.rennevel.R
import com.brisatix.ui.dialog.BaseDialog

class RealNameDialog(context: Context?) : BaseDialog<RealNameDialog>(context) {

    private val titleView: TextView
    private val yesIcon: ImageView
    private val noIcon: ImageView

    /**
     * Starts as yes. updateIcons is not called in init, so the first images are whatever the
     * layout sets until the first tap.
     */
    private var agreed = true

    init {
        val body = LayoutInflater.from(context).inflate(R.layout.dialog_real_name, null)
        titleView = body.findViewById<TextView>(com.beez.bayarlah.R.id.tv_title)!!
        yesIcon = body.findViewById<ImageView>(com.beez.bayarlah.R.id.iv_yes)!!
        noIcon = body.findViewById<ImageView>(com.beez.bayarlah.R.id.iv_no)!!
        hideTitle()
        setBodyView(body)
        setCancelable(false)

        yesIcon.setOnClickListener { v: View? ->
            agreed = true
            updateIcons()
        }
        noIcon.setOnClickListener { v: View? ->
            agreed = false
            updateIcons()
        }
    }

    val isAgreed: Boolean
        get() = agreed

    /**
     * Exactly one icon gets the checked drawable and the other the unchecked mipmap, depending on
     * agreed.
     */
    private fun updateIcons() {
        yesIcon.setImageResource(
            if (agreed)
                    com.beez.bayarlah.R.drawable.weex_rnd_checked
                    else R.mipmap.ic_auto_lead_read_uncheck
        )
        noIcon.setImageResource(
            if (agreed)
                    R.mipmap.ic_auto_lead_read_uncheck
                    else com.beez.bayarlah.R.drawable.weex_rnd_checked
        )
    }

    fun setRealNameText(name: String): RealNameDialog {
        val span = SpannableStringBuilder()
        span.append("您是否是 ").append(name).append(" 本人？且当前登录手机号为您本人所有")
        // The span runs from index 5, the length of the prefix including its trailing space, to 5
        // plus the name length, so it covers just the name. For a three-character name it spans 5
        // to 8 and applies 17sp converted to pixels with the cf61 color.
        span.setSpan(
            TextAppearanceSpan(
                null, Typeface.NORMAL, ScreenUtils.spToPx(
                    context,
                    17f
                )
                    .toInt(), ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.cf61
                    )
                ), null
            ), 5, 5 + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleView.text = span
        return this
    }
}
