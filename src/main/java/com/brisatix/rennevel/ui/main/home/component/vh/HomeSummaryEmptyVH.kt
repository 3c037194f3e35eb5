/*
 * Empty-summary row whose bindData2 does nothing, so the row keeps its layout as inflated,
 * whatever the item.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeSummaryEmptyVH(
    bind: ViewBinding,
    adapter: SUIAdapter<*>
) : SUIViewHolder(bind, adapter) {

    override fun bindData2(item: Any?) {
    }
}
