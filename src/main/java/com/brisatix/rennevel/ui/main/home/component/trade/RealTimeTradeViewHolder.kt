/*
 * Binds one account-book transaction row on the home page, filling in the pay-way icon, time and
 * amount, and opening the account book page on tap. Status 404 switches the row to a grey state
 * with the grey icon and a struck-through amount. Any other status uses the normal icon and a
 * type-based amount color. Each state sets the colors and strike flag itself because reused
 * holders carry over what the previous row set.
 */
package com.brisatix.rennevel.ui.main.home.component.trade

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.R
import com.brisatix.rennevel.constant.AccountBook
import com.brisatix.rennevel.databinding.MainHomeRealTimeAccountBookItemBinding
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import app.glide.ImageLoader
import router.Router
import dateutil.DateUtils
import amount.AmountFormatter
import app.util4.EventTracker

class RealTimeTradeViewHolder(bind: ViewBinding, adapter: SUIAdapter<AccountBookRecords.Order.Transaction>)
    : SUIViewHolder(bind, adapter) {

    @SuppressLint("SetTextI18n")
    override fun bindData2(data: Any?) {
        // The cast assumes the holder was created with this binding type and throws a
        // ClassCastException otherwise.
        with(binding as MainHomeRealTimeAccountBookItemBinding) {
            when (data) {
                 is AccountBookRecords.Order.Transaction -> {
                     mainHomeRealTimePayWay.setVisibility(View.VISIBLE)
                     mainHomeRealTimeTime.setText(
                         formatTime(
                             data.ctime
                         )
                     )
                     // The listener is set again on every bind and ignores the row's data, so
                     // every row opens the same page.
                     root.setOnClickListener {

                         openAccountBookPage(this, it)
                     }
                     val status = data.status
                     val type = data.type
                     // totalFee is passed to getYuanByFen as a string, and the result is what the
                     // amount view shows.
                     val totalFee: String = AmountFormatter.getYuanByFen(
                         data.totalFee.toString()
                     )
                     // When AccountBook.w has an entry for the type, that value is placed in front
                     // of the amount; when it has none, the plain amount is shown.
                     if (AccountBook.w.containsKey(type)) {
                         mainHomeRealTimeAmount.text ="${AccountBook.w[type]}$totalFee"
                     } else {
                         mainHomeRealTimeAmount.text =totalFee
                     }
                     // Only status 404 takes the grey path, and every other status is drawn
                     // normally.
                     if (404 == status) {
                         renderGreyState(data)
                     } else {
                         renderNormalState(data)
                     }


                }
                else -> {
                    // For any other data, only the icon is hidden, and the time and amount keep
                    // their earlier text.
                    mainHomeRealTimePayWay.setVisibility(View.GONE)
                }
            }
        }
    }

    private fun renderNormalState(transaction: AccountBookRecords.Order.Transaction) {
       with(binding as MainHomeRealTimeAccountBookItemBinding) {
           if (!TextUtils.isEmpty(transaction.payWayIcon)) {
               // The icon is loaded with a radius of 16 only when the URL is non-empty.
               ImageLoader.loadImageWithRadius(mainHomeRealTimePayWay, 16,
                   transaction.payWayIcon
               )
           }
           setTextColorRes(mainHomeRealTimeTime, R.color.cb4)
           setTextColorRes(
               mainHomeRealTimeAmount,
               if (AccountBook.u.contains(transaction.type)) R.color.cff2 else R.color.cff
           )
           // The strike is cleared explicitly because this holder may have been drawn grey before.
           setStrikeThrough(mainHomeRealTimeAmount, false)
       }
    }

    private fun renderGreyState(transaction: AccountBookRecords.Order.Transaction) {
        with(binding as MainHomeRealTimeAccountBookItemBinding) {
            if (!TextUtils.isEmpty(transaction.payWayGreyIcon)) {
                ImageLoader.loadImageWithRadius(mainHomeRealTimePayWay, 16,
                    transaction.payWayGreyIcon
                )
            }
            setTextColorRes(mainHomeRealTimeTime, R.color.cb4)
            // The grey state always uses cff, whatever the type.
            setTextColorRes(mainHomeRealTimeAmount, R.color.cff)
            setStrikeThrough(mainHomeRealTimeAmount, true)
        }
    }

    /**
     * 格式化时间展示
     */
    private fun formatTime(time: Long): String? {
        // Timestamps from today get the short format and all others the long one.
        return if (DateUtils.isToday(time)) {
            DateUtils.formatShortTime(time)
        } else {
            DateUtils.formatLongTime(time)
        }
    }

    private fun setTextColorRes(tv: TextView, @ColorRes id: Int) {
        // The color resource is resolved against the item view's context.
        tv.setTextColor(ContextCompat.getColor(itemView.context, id))
    }

    private fun setStrikeThrough(tv: TextView, flag: Boolean) {
        // Only the strike-through flag is changed; every other paint flag is kept.
        tv.paintFlags = if (flag) tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else tv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }


    companion object {

        private fun openAccountBookPage(thisApply: MainHomeRealTimeAccountBookItemBinding, it: View) {
            // The click name is recorded before routing to the account book path with the row's
            // context.
            EventTracker.trackNativeClickName("实时账本")
            Router.getInstance()
                .build("/page/newaccountbook")
                .navigation(thisApply.root.context)
        }
    }
}
