/*
 * Placeholder row that ignores its item and passes false to the base class's applyVisibility on
 * every bind.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class NoneVH(
    bind: ViewBinding,
    adapter: SUIAdapter<Any>
) : SUIViewHolder(bind, adapter) {

    override fun bindData2(item: Any?) {
        applyVisibility(false)
    }
}
