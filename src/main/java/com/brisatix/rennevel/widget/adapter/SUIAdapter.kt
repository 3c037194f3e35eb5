/*
 * Holds a list of nullable items for a RecyclerView and offers methods to add, insert, remove and
 * replace entries, each optionally followed by the matching change notification. An item's view
 * type comes from getItemType when it is an AdapterItemBean and is ITEM_EMPTY_PERMISSION
 * otherwise. That type picks a ViewHolderSpec from typeArray, and the holder is then built by
 * reflection, with this adapter passed to its constructor. Binding, attach and detach events are
 * forwarded to the holder. The mutating methods lock the adapter instance, but reads such as
 * getItem and containsItem do not take that lock.
 */
package com.brisatix.rennevel.widget.adapter

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import viewholder.ViewHolderSpec
import java.lang.reflect.Constructor
import java.lang.reflect.Method

/**
 *
 * @ClassName: SUIAdapter
 */
@Suppress("UNCHECKED_CAST")
open class SUIAdapter<T : Any?>(val typeArray: SparseArray<ViewHolderSpec>) : RecyclerView.Adapter<SUIViewHolder>() {

    /**
     * ITEM_EMPTY_PERMISSION is also the fallback type for null entries and for items that are not
     * AdapterItemBean, so typeArray needs a spec under that key whenever such entries are present.
     */
    companion object ItemType{
        const val ITEM_NONE = 9996
        const val ITEM_EMPTY_PERMISSION = 9997
        const val ITEM_EMPTY = 9998
        const val ITEM_BODY = 9999
    }

    /**
     * getAllItems returns this same list, so any change made through it is never announced to the
     * RecyclerView.
     */
    private val dataList = ArrayList<T?>()
    var fragment: Fragment? = null

    /** The fragment while it is added to its activity; null once it is gone. */
    val fragmentOrNull: Fragment?
        get() = fragment?.takeIf { it.isAdded }
    /**
     * setClickListener stores the callback here and replaces any earlier one; the adapter itself
     * never calls it.
     */
    var  block: ((Int) -> Unit)? = null


    /**
     * 添加单个数据
     */
    @Synchronized
    fun addItem(item: T?, notify: Boolean = true) {
        val index = dataList.count()
        dataList.add(item)
        if (notify) {
            notifyItemInserted(index)
        }
    }


    /**
     * 添加多个数据
     */
    @Synchronized
    fun addItems(data: List<T?>, notify: Boolean = true) {
        val index = dataList.size
        dataList.addAll(data)
        if (notify) {
            notifyItemRangeInserted(index, data.size)
        }
    }

    /**
     * 是否包含某条数据
     */
    fun containsItem(item: T?): Boolean = dataList.contains(item)

    /**
     * 获取某条数据的位置
     */
    fun indexOfItem(item: T?): Int = dataList.indexOf(item)

    /**
     * 获取全部数据
     */
    fun getAllItems(): ArrayList<T?> = dataList

    /**
     * 插入单个数据
     *
     * 如果 position 小于 0 或者不小于 getItemCount 则直接返回
     */
    @Synchronized
    fun insertItem(position: Int, item: T?, notify: Boolean = true) {
        // Position itemCount is rejected, so appending has to go through addItem, and on an empty
        // list every insert is ignored.
        if (position < 0 || position >= itemCount) return
        dataList.add(position, item)
        if (notify) {
            // The entries from position on move down one; the list shifts their rows itself.
            notifyItemInserted(position)
        }
    }

    /**
     * 插入多个数据
     *
     * 如果 position 小于 0 或者不小于 getItemCount 则直接返回
     */
    @Synchronized
    fun insertItems(position: Int, data: List<T?>, notify: Boolean = true) {
        if (position < 0 || position >= itemCount) return
        dataList.addAll(position, data)
        if (notify) {
            notifyItemRangeInserted(position, data.size)
        }
    }


    /**
     * 删除指定位置的数据
     */
    @Synchronized
    fun remove(position: Int, notify: Boolean = true) {
        if (position < 0){
            return
        }
        if (position > dataList.size-1){
            return
        }
        dataList.removeAt(position)
        if (notify) {
            notifyItemRemoved(position)
        }
    }

    /**
     * 删除某条数据
     */
    @Synchronized
    fun removeItem(item: T?, notify: Boolean = true) {
        // indexOf and remove both compare with equals, so only the first equal entry is removed
        // and its index is the one reported.
        val position = dataList.indexOf(item)
        if (position == -1) {
            return
        }

        dataList.remove(item)
        if (notify) {
            notifyItemRemoved(position)
        }
    }


    /**
     * 删除所有数据
     */
    @Synchronized
    fun removeAllItem(notify: Boolean = true) {
        dataList.clear()
        if (notify) {
            notifyDataSetChanged()
        }
    }


    /**
     * 更新所有数据
     */
    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun resetAllItems(data: List<T?>, notify: Boolean = true) {
        dataList.clear()
        dataList.addAll(data)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * 更新单个数据
     *
     * 如果 position 小于 0 或者不小于 getItemCount 则直接返回
     */
    @Synchronized
    fun resetItem(position: Int, item: T?, notify: Boolean = true) {
        if (position < 0){
            return
        }
        if (position > dataList.size -1){
            return
        }
        dataList[position] = item
        if (notify) notifyItemChanged(position)
    }


    /**
     * 更新多个个数据
     *
     * @param position 更新起始位置
     * @param data 更新的数据
     * @param notify 是否通知更新
     *
     * 如果 position 小于 0 或者不小于 getItemCount 则直接返回
     */
    @Synchronized
    fun resetItems(position: Int, data: List<T?>, notify: Boolean = true) {
        if (position < 0 ) {
            return
        }
        val count = dataList.size
        if (position > count -1) {
            return
        }
        val countI = data.size

        if (position + countI > count) {
            // 更新的区间跟源数据有重叠的区域
            val d = ArrayList(dataList.subList(0, position))
            d.addAll(data)
            dataList.clear()
            dataList.addAll(d)
        } else {
            // 更新的区间都在源数据区间内
            for (i in position until position + countI) {
                // Here position plus countI is at most count, so every new item overwrites an
                // existing slot in place.
                dataList[i] = data[i - position]
            }
            for (i in count until countI) {
                val d = data.subList(count, countI)
                dataList.addAll(d)
            }
        }
        if (notify) {
            // Entries past the old end are new rows, so they are announced as inserted.
            notifyItemRangeChanged(position, minOf(countI, count - position))
            if (position + countI > count) notifyItemRangeInserted(count, position + countI - count)
        }
    }

    /**
     * Null is returned both for an out-of-range position and for an entry that is stored as null.
     */
    fun getItem(position: Int): T? =
        if (position < itemCount && position >= 0) {
            dataList[position]
        } else {
            null
        }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        val obj = getItem(position)
        if(obj is AdapterItemBean){
            return obj.getItemType()
        }
        return ITEM_EMPTY_PERMISSION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SUIViewHolder {
        // typeArray must hold a spec for every type that getItemViewType can return.
        val spec = typeArray.get(viewType)
        val clazz = spec.holderClass()
        return when {
            // 有 ViewBinding 类时通过其静态 inflate 方法创建视图
            spec.bindingClass() != null -> {
                val mClass = spec.bindingClass()
                // This looks up the static inflate(LayoutInflater, ViewGroup, boolean) method;
                // Boolean::class.java resolves to the primitive boolean, which that signature
                // requires.
                val method: Method =
                    mClass!!.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                // getConstructor matches parameter types exactly, so the holder class must declare
                // its parameters as ViewBinding and SUIAdapter themselves, not as subtypes.
                val constructor: Constructor<*> =
                    clazz.getConstructor(
                        ViewBinding::class.java,
                        SUIAdapter::class.java
                    )
                constructor.newInstance(
                    method.invoke(null, LayoutInflater.from(parent.context), parent, false), this@SUIAdapter
                ) as SUIViewHolder
            }

            else -> {
                val constructor: Constructor<*> =
                    clazz.getConstructor(
                        View::class.java,
                        SUIAdapter::class.java
                    )
                val inflater = LayoutInflater.from(parent.context).inflate(spec.layoutId(), parent, false)
                constructor.newInstance(
                    inflater, this@SUIAdapter
                ) as SUIViewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: SUIViewHolder, position: Int) {
        // The entry is passed as is, so holders must handle a null item.
        holder.bindData2(dataList[position])
    }

    override fun onViewAttachedToWindow(holder: SUIViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The holder hears about the attach only after the base adapter has handled the event.
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: SUIViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    fun setClickListener(click: (Int) -> Unit) {
        block = click
    }
}
