/*
 * Binds one group trade unit to a row, showing its merchant name, formatted trade amount and trade
 * count. A click on the row opens a dashboard web page filtered by that unit's id. Null data hides
 * the row.
 */
package com.brisatix.rennevel.ui.main.home.component.group

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.constant.H5URL
import com.brisatix.rennevel.databinding.ItemHomeGroupDetailBinding
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeInfo
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import router.Router
import amount.AmountFormatter

class GroupDetailItemVH(bind: ViewBinding, adapter: SUIAdapter<Any>) : SUIViewHolder(bind, adapter) {

    override fun bindData2(data: Any?) {
        data?.let {
            // The row is made visible before the type checks, so data of another type leaves it
            // visible with its views unchanged.
            applyVisibility(true)
            if (data is GroupTodayTradeInfo.GroupTradeUnit) {
                if (binding is ItemHomeGroupDetailBinding) {
                    val b = binding as ItemHomeGroupDetailBinding

                    b.tvMerchantName.text = data.name
                    b.tvAmount.text = AmountFormatter.formatAmount(data.tradeAmount)
                    b.tvNum.text = data.tradeNum.toString()
                    // The listener keeps the unit bound here, so a later bind replaces both the
                    // target and the id.
                    b.root.setOnClickListener { openUnitDetail(this, data, it) }
                }
            }
        } ?: run {
            applyVisibility(false)
        }
    }

    companion object {
        /**
         * 处理条目点击事件：通知适配器并打开对应的 H5 页面
         */
        fun openUnitDetail(holder: GroupDetailItemVH, unit: Any, v: View?) {
            // The query key depends on the user's role: a group super admin filters by merchant_id
            // and anyone else by department_id. For example, unit id 7 appends "&merchant_id=7"
            // for a super admin.
            val key = if (UserSessionCache.getInstance().getUser().isGroupSuperAdmin()) "merchant_id" else "department_id"
            // The adapter callback gets the row position before navigation and is skipped when
            // block is null.
            holder.adapter.block?.invoke(holder.layoutPosition)
            // The cast fails for anything but a GroupTradeUnit, which is the type bindData2 passes
            // in.
            Router.get()
                .build(H5URL.getDashboardUrl() + "&" + key + "=" + (unit as GroupTodayTradeInfo.GroupTradeUnit).id)
                .navigate(holder.itemView.context)
        }
    }
}
