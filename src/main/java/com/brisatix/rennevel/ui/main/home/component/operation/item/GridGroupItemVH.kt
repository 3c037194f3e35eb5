/*
 * Binds a home grid-group title row by setting its title and tag icon. A blank tagUrl clears the
 * icon. SVG URLs go through Glide as a PictureDrawable to SvgDrawableTarget, which scales and sets
 * it, and other URLs go through ImageLoader.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.graphics.drawable.PictureDrawable
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.brisatix.rennevel.databinding.LayoutHomeOperationGridGroupTitleBinding
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import app.glide.ImageLoader
import items.GridGroupTitleBean as OperationItem
import app.svg.SvgLayerTypeListener

class GridGroupItemVH(val bind: ViewBinding, adapter: SUIAdapter<*>) :
    SUIViewHolder(bind, adapter) {

    override fun bindData(data: Any?) {
        // Any other binding or data type leaves the row untouched.
        if (bind is LayoutHomeOperationGridGroupTitleBinding && data is OperationItem) {
            bind.title.text = data.title
            val icon = data.tagUrl
            if (icon.isNullOrBlank()) {
                // Clearing keeps a recycled row from showing a previous item's icon.
                bind.tag.setImageDrawable(null)
            } else {
                adapter.fragment?.context?.let {
                    // The suffix test is case-sensitive, so a URL ending in .SVG takes the
                    // ImageLoader path.
                    if (icon.endsWith(".svg")) {
                        Glide.with(it).`as`(PictureDrawable::class.java)
                            .listener(SvgLayerTypeListener())
                            .load(data.tagUrl)
                            .into(SvgDrawableTarget(it, this))
                    } else {
                        ImageLoader.loadImage(bind.tag, data.tagUrl)
                    }
                }
            }
        }
    }
}
