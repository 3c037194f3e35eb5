/*
 * Base RecyclerView holder that keeps a reference to its adapter and, optionally, its view
 * binding. It can hide an item by collapsing it to zero size and later restore it to the size
 * captured at construction.
 */
package com.brisatix.rennevel.widget.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SUIViewHolder : RecyclerView.ViewHolder {

    /**
     * Read during construction, so itemView must already have layout params; if they are null,
     * construction throws a NullPointerException.
     */
    private val originalWidth: Int = itemView.layoutParams.width
    private val originalHeight: Int = itemView.layoutParams.height
    var adapter: SUIAdapter<*>
    var binding:ViewBinding?=null

    constructor(itemView: View, adapter: SUIAdapter<*>) : super(itemView) {
        this.adapter = adapter
    }

    constructor(bind: ViewBinding,adapter: SUIAdapter<*>):super(bind.root){
        this.binding = bind
        this.adapter = adapter
    }

    open fun onAttach() {}

    open fun onDetach() {}

    fun applyVisibility(visible: Boolean) {
        val layoutParams = itemView.layoutParams
        if (visible) {
            // 显示并恢复原始尺寸
            layoutParams.width = originalWidth
            layoutParams.height = originalHeight
            itemView.visibility = View.VISIBLE
        } else {
            // 隐藏并设置为零尺寸
            layoutParams.width = 0
            layoutParams.height = 0
            itemView.visibility = View.GONE
        }
        // Reassigning the params makes the view request a new layout pass, so the size change
        // takes effect.
        itemView.layoutParams = layoutParams
    }

    /**
     * Holders override either this or bindData; by default it hands the item to bindData.
     */
    open fun bindData2(data: Any?) {
        bindData(data)
    }

    open fun bindData(data: Any?) {}
}
