/*
 * Base holder for SUIAdapter rows, built either from an inflated view or from a ViewBinding whose
 * root becomes the item view, and keeping the adapter that created it. Subclasses implement
 * bindData for the item at the bound position and may override the attach and detach hooks the
 * adapter forwards.
 */
package com.weltanix.ui.widget.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SUIViewHolder : RecyclerView.ViewHolder {

    protected var binding: ViewBinding? = null

    protected var adapter: SUIAdapter<*>
    /**
     * Read during construction after the super constructor sets itemView, so the inflated layout
     * sizes are kept for restoring in setItemVisible.
     */
    private var originalWidth = itemView.layoutParams.width
    private var originalHeight = itemView.layoutParams.height

    constructor(itemView: View, adapter: SUIAdapter<*>) : super(itemView) {
        this.adapter = adapter
    }

    constructor(bind: ViewBinding, adapter: SUIAdapter<*>) : super(bind.root) {
        binding = bind
        this.adapter = adapter
    }

    abstract fun bindData(data: Any?)

    protected fun setItemVisible(visibility: Boolean) {
        val layoutParams = itemView.layoutParams
        if (visibility) {
            layoutParams.width = originalWidth
            layoutParams.height = originalHeight
            itemView.visibility = View.VISIBLE
        } else {
            // Zero size plus GONE collapses the row while its item stays in the adapter's data.
            // Assigning layoutParams back makes the view lay out again.
            layoutParams.width = 0
            layoutParams.height = 0
            itemView.visibility = View.GONE
        }
        itemView.layoutParams = layoutParams
    }

    /**
     * item界面显示出来时调用
     */
    open fun onItemAttached() {

    }

    /**
     * item界面脱离出来时调用
     */
    open fun onItemDetached() {

    }
}
