/*
 * Reuses the order-empty layout as a no-permission notice, setting its tip text and its image from
 * permission resources on each bind.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.R
import com.brisatix.rennevel.databinding.ItemHomeOrderEmptyBinding
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class OrderPermissionEmptyVH(
    bind: ViewBinding,
    adapter: SUIAdapter<Any>
) : SUIViewHolder(bind, adapter) {

    override fun bindData2(item: Any?) {
        // The item's type is checked, but none of its contents are read. When adapter.fragment is
        // null, the hard-coded text replaces the permission_denied_business resource.
        if (item is AdapterItemBean && binding is ItemHomeOrderEmptyBinding) {
            (binding as ItemHomeOrderEmptyBinding).tip.text =
                adapter.fragment?.getText(R.string.permission_denied_business) ?: "无此功能权限"
            (binding as ItemHomeOrderEmptyBinding).image.setImageResource(R.drawable.sui_empty_permission)
        }
    }
}
