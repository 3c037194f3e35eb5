/*
 * View holder for the home list whose bindData2 ignores its data and leaves the bound layout
 * unchanged.
 */
package com.brisatix.rennevel.ui.main.home.component.vh

import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

class HomeCardBottomVH(bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    override fun bindData2(data: Any?) {

    }

}
