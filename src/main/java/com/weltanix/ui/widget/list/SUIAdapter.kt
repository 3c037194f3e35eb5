/*
 * Keeps an in-memory list of nullable items and drives a RecyclerView from it. Callers change the
 * list through the synchronized add, remove and reset methods. Each of these can post the matching
 * notify call, so the view refreshes only the affected rows. onCreateViewHolder builds holders by
 * reflection from the ViewTypeSpec registered under the view type. onBindViewHolder then hands the
 * item at the bound position to that holder's bindData.
 */
package com.weltanix.ui.widget.list

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import entity.ViewTypeSpec

/**
 * array maps each value returned by getItemViewType to the ViewTypeSpec used to inflate and
 * construct that row's holder.
 */
open class SUIAdapter<T>(
    val array: SparseArray<ViewTypeSpec>,
) : RecyclerView.Adapter<SUIViewHolder>() {

    // 点击回调
    var block: ((Int) -> Unit)? = null

    // 数据列表
    private val dataList: ArrayList<T?>

    var fragment: Fragment? = null

    init {
        dataList = ArrayList()
    }

    /**
     * 获取类
     * @param position 下标添加
     */
    fun getItem(position: Int): T? {
        return dataList[position]
    }


    // <editor-fold defaultstate="collapsed" desc="公共函数">

    /**
     * 查询值
     * @param item 数据添加
     */
    fun findData(item: T?): Boolean {
        return dataList.contains(item);
    }

    /**
     * 查询数据所在下标
     */
    fun indexOfItem(item: T?): Int {
        return dataList.indexOf(item)
    }

    /**
     * 获取所有数据
     */
    fun getItems(): List<T?> {
        // Returns the backing list itself, so it reflects later changes made through this adapter.
        return dataList
    }

    @Synchronized
    fun addItem(data: T?, notify: Boolean = true) {
        // Size is read before adding, so the new row's position is the old size.
        val position = dataList.size
        dataList.add(data)
        if (notify)
            notifyItemInserted(position)
    }

    @Synchronized
    fun addItems(data: List<T?>, notify: Boolean = true) {
        // Example: with 3 items, adding 2 inserts a range starting at position 3 with count 2.
        val position = dataList.size
        dataList.addAll(data)
        if (notify)
            notifyItemRangeInserted(position, data.size)
    }

    @Synchronized
    fun removeItem(data: T?, notify: Boolean = true) {
        // The index is taken before removing. remove drops the first equal element, which is the
        // one at that index, so with duplicates only the first goes. An absent item is ignored.
        val position = dataList.indexOf(data)
        if (position == -1) return
        dataList.remove(data)
        if (notify)
            notifyItemRemoved(position)
    }

    /**
     * 移除下标
     * @param position 下标添加
     */
    @Synchronized
    fun remove(position: Int, notify: Boolean = true) {
        // Out-of-range positions are ignored without an error.
        if (position < 0) return
        if (position > dataList.size - 1) return
        dataList.removeAt(position)
        if (notify)
            notifyItemRemoved(position)
    }

    /**
     * 移除所有的数据
     */
    @Synchronized
    fun removeAllItem(notify: Boolean = true) {
        dataList.clear()
        if (notify)
            // Every row is gone, so a full refresh replaces per-row notifications.
            this.notifyDataSetChanged()
    }

    /**
     * 重置集合所有数组
     */
    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun resetAllItems(data: List<T?>, notify: Boolean = true) {
        this.dataList.clear()
        this.dataList.addAll(data)
        if (notify)
            this.notifyDataSetChanged()
    }

    @Synchronized
    fun resetItem(position: Int, data: T?, notify: Boolean = true) {
        if (position < 0) return
        if (position > dataList.size - 1) return
        dataList[position] = data
        if (notify)
            notifyItemChanged(position)
    }

    /**
     * 更新列表
     */
    @Synchronized
    fun resetItems(position: Int, data: List<T?>, notify: Boolean = true) {
        // Replacement must start inside the current list. An empty list, or a position at or past
        // the end, leaves everything unchanged.
        if (position < 0) return
        if (position > dataList.size - 1) return
        val index = dataList.size
        val subIndex = data.size
        // When the new data runs past the end, everything from position on is replaced. Example: 5
        // items, position 3 and 4 new ones keep the first 3 and add the 4 new, giving 7 in all.
        if (position + subIndex > index) {
            // 复制前半部分，避免清空原列表后视图失效
            val currentPosition = ArrayList(dataList.subList(0, position))
            currentPosition.addAll(data)
            this.dataList.clear()
            this.dataList.addAll(currentPosition)
        } else {
            // Otherwise the data fits, so elements from position to position + size - 1 are
            // overwritten in place and later rows keep their values.
            if (subIndex > 0) {
                var i = position
                while (true) {
                    dataList[i] = data[i - position]
                    if (i + 1 >= position + subIndex) break
                    i += 1
                }
            }
            if (index < subIndex) {
                var i = index
                while (true) {
                    val currentPosition = data.subList(index, subIndex)
                    this.dataList.addAll(currentPosition)
                    if (i + 1 >= subIndex) break
                    i += 1
                }
            }
        }
        if (notify) {
            // Positions past the old end are new rows, so they are announced as inserted.
            this.notifyItemRangeChanged(position, minOf(subIndex, index - position))
            if (position + subIndex > index)
                this.notifyItemRangeInserted(index, position + subIndex - index)
        }
    }

    fun setClickListener(click: (Int) -> Unit) {
        this.block = click
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Override系统函数">

    override fun onBindViewHolder(holder: SUIViewHolder, position: Int) {
        // The element, possibly null, is passed as Any?, leaving any cast to the holder subclass.
        holder.bindData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SUIViewHolder {
        // 1.获取 viewType 中的实体类
        val binder = array.get(viewType)
        val holderClass = binder.holderClass
        var holder: SUIViewHolder? = null

        // 2.绑定 Binding
        if (binder.bindingClass != null) {
            // The binding class must expose the static inflate(LayoutInflater, ViewGroup, boolean)
            // that generated view bindings have. Boolean::class.java resolves to primitive
            // boolean, so the lookup matches, and invoke gets null as its receiver because the
            // method is static.
            val inflate = binder.bindingClass!!.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            val any = inflate.invoke(null, LayoutInflater.from(parent.context), parent, false)
            // getConstructor needs exact parameter types, so the holder subclass must declare a
            // (ViewBinding, SUIAdapter) constructor for this path.
            holder = holderClass.getConstructor(
                ViewBinding::class.java,
                SUIAdapter::class.java,
            ).newInstance(any, this@SUIAdapter) as SUIViewHolder
        }

        // 3.绑定 XML
        if (holder == null) {
            // Used when no binding class is set. resourceId is inflated against parent without
            // attaching, since RecyclerView attaches the row itself, and the holder needs a (View,
            // SUIAdapter) constructor.
            holder =
                holderClass.getConstructor(
                    View::class.java, SUIAdapter::class.java
                ).newInstance(
                    LayoutInflater.from(parent.context).inflate(binder.resourceId, parent, false),
                    this@SUIAdapter,
                ) as SUIViewHolder
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        getItem(position)
        // Every position reports ITEM_NONE, so all rows use the spec stored under that key.
        return ITEM_NONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onViewAttachedToWindow(holder: SUIViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Forwards the window attach to the holder's hook; the detach below mirrors it.
        holder.onItemAttached()
    }

    override fun onViewDetachedFromWindow(holder: SUIViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onItemDetached()
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="其他">

    companion object {
        // 空闲数据
        const val ITEM_NONE = 9997

        // 空数据
        const val ITEM_EMPTY = 9998

        // 主体数据
        const val ITEM_BODY = 9999
    }

    // </editor-fold>
}
