package com.brisatix.rennevel.ui.main.home.component.operation.item

import androidx.viewbinding.ViewBinding
import app.glide.ImageLoader
import com.brisatix.rennevel.databinding.LayoutHomeOperationGridItemBinding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import router.Router

/**
 * One operation card in a grid: its icon, name and the description of its first content; a tap
 * opens the content's page (a user without the content's permission code is refused there).
 */
class GridItemVH(val bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    override fun bindData2(data: Any?) {
        if (bind !is LayoutHomeOperationGridItemBinding || data !is OperationCard.Card) return
        val content = data.content?.firstOrNull()
        bind.title.text = data.name
        bind.tip.text = content?.desc ?: content?.label ?: ""
        ImageLoader.loadObjectNoPlaceholder(bind.image, data.icon ?: content?.icon)
        val url = content?.url
        val fragment = adapter.fragment as? HomeFragment
        fragment?.registerIconAuthCode(content?.auth_code, url)
        fragment?.notifyHomeCardExposure(content?.auth_code, url)
        bind.root.setOnClickListener {
            if (!url.isNullOrBlank()) {
                Router.getInstance().build(url).withString("user_permission_code", content?.auth_code)
                    .navigate(it.context)
            }
        }
    }
}
