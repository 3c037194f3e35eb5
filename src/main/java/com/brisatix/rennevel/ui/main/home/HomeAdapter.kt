/*
 * Feeds the home list by mapping each item to a view type and registering, per type, a
 * ViewHolderSpec that SUIAdapter uses to build the row. getItemViewType takes the type from
 * AdapterItemBean itself, returns a fixed type for three other bean classes and 0 for anything
 * else. The cached user is read once at construction and drives buildDefaultItems.
 * insertBeforeLast rebuilds that role-based list on each call and places one extra item ahead of
 * its last entry.
 */
package com.brisatix.rennevel.ui.main.home

import android.util.SparseArray
import com.brisatix.rennevel.cache.UserSessionCache
import com.brisatix.rennevel.data.model.User
import com.brisatix.rennevel.databinding.ItemHomeFooterBinding
import com.brisatix.rennevel.databinding.ItemHomeGroupDetailBinding
import com.brisatix.rennevel.databinding.LayoutHomeAboveAllTradeBinding
import com.brisatix.rennevel.databinding.LayoutHomeCardBottomBinding
import com.brisatix.rennevel.databinding.LayoutHomeCardTopBinding
import com.brisatix.rennevel.databinding.LayoutHomeFlowOrderBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationAdBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationBoxBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationGridGroupTitleBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationGridItemBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupBinding
import com.brisatix.rennevel.databinding.LayoutHomeOrderGroupHeaderBinding
import com.brisatix.rennevel.databinding.LayoutHomeTradeRealTimeInfoBinding
import com.brisatix.rennevel.databinding.LayoutHomeTradeSummaryBinding
import com.brisatix.rennevel.ui.main.domain.model.AdapterItemBean
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeInfo
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.component.group.GroupDetailItemVH
import com.brisatix.rennevel.ui.main.home.component.operation.item.GridItemVH
import com.brisatix.rennevel.ui.main.home.component.operation.item.GridGroupItemVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeCardBottomVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeCardTopVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeFlowOrderVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeOperationADVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeOperationBoxVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeOperationGroupVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeOrderGroupHeaderVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeRealTimeInfoVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeSummaryEmptyVH
import com.brisatix.rennevel.ui.main.home.component.vh.HomeSummaryVH
import com.brisatix.rennevel.ui.main.home.component.vh.OrderAboveAllVH
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import viewholder.ViewHolderSpec
import items.GridGroupTitleBean
import items.NoneItemSpec
import items.PlaceholderItemSpec

class HomeAdapter(sparseArray: SparseArray<ViewHolderSpec>) : SUIAdapter<Any>(sparseArray) {

    /**
     * Fixed at construction, so later session changes are not seen here; null makes
     * buildDefaultItems return an empty list.
     */
    private val user: User?

    init {
        this.user = UserSessionCache.getInstance().getUser()
        // Registration happens during construction, so the fixed types returned below already have
        // specs before the first bind.
        this.registerViewTypes()
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching check wins; a null or unrecognised item gets 0 and renders through
        // NoneItemSpec. An AdapterItemBean's itemType is returned unchecked, so it must be one of
        // the keys registered below.
        val bean = getItem(position)
        if (bean is AdapterItemBean) {
            return bean.itemType
        }
        if (bean is GroupTodayTradeInfo.GroupTradeUnit) {
            // Must equal the key GroupDetailItemVH is registered under; likewise 27 for GridItemVH
            // and 37 for GridGroupItemVH.
            return 31
        }
        if (bean is OperationCard.Card) {
            return 27
        }
        if (bean is GridGroupTitleBean) {
            return 37
        }
        return 0
    }


    private fun registerViewTypes() {
        // Sixteen keys are registered, each once; SparseArray.put replaces an existing entry, so
        // reusing a key would override the earlier spec.
        typeArray.put(
            23,
            ViewHolderSpec(
                HomeSummaryVH::class.java,
                LayoutHomeTradeSummaryBinding::class.java
            )
        )
        typeArray.put(
            2,
            ViewHolderSpec(
                HomeSummaryEmptyVH::class.java,
                ItemHomeFooterBinding::class.java
            )
        )
        typeArray.put(
            24,
            ViewHolderSpec(
                HomeRealTimeInfoVH::class.java,
                LayoutHomeTradeRealTimeInfoBinding::class.java
            )
        )
        typeArray.put(
            25,
            ViewHolderSpec(
                HomeOperationGroupVH::class.java,
                LayoutHomeOperationGroupBinding::class.java
            )
        )
        typeArray.put(
            26,
            ViewHolderSpec(
                HomeOperationADVH::class.java,
                LayoutHomeOperationAdBinding::class.java
            )
        )
        typeArray.put(
            27,
            ViewHolderSpec(GridItemVH::class.java, LayoutHomeOperationGridItemBinding::class.java)
        )
        typeArray.put(
            28,
            ViewHolderSpec(
                HomeOperationBoxVH::class.java,
                LayoutHomeOperationBoxBinding::class.java
            )
        )
        typeArray.put(
            29,
            ViewHolderSpec(HomeFlowOrderVH::class.java, LayoutHomeFlowOrderBinding::class.java)
        )
        typeArray.put(
            32,
            ViewHolderSpec(
                HomeOrderGroupHeaderVH::class.java,
                LayoutHomeOrderGroupHeaderBinding::class.java
            )
        )
        typeArray.put(
            31,
            ViewHolderSpec(
                GroupDetailItemVH::class.java,
                ItemHomeGroupDetailBinding::class.java
            )
        )
        typeArray.put(
            35,
            ViewHolderSpec(OrderAboveAllVH::class.java, LayoutHomeAboveAllTradeBinding::class.java)
        )
        typeArray.put(
            4,
            ViewHolderSpec(HomeCardBottomVH::class.java, LayoutHomeCardBottomBinding::class.java)
        )
        typeArray.put(
            3,
            ViewHolderSpec(HomeCardTopVH::class.java, LayoutHomeCardTopBinding::class.java)
        )
        // These two keys use prebuilt item specs instead of a view holder class and binding pair.
        typeArray.put(36, PlaceholderItemSpec())
        typeArray.put(0, NoneItemSpec())
        typeArray.put(
            37,
            ViewHolderSpec(
                GridGroupItemVH::class.java, LayoutHomeOperationGridGroupTitleBinding::class
                    .java
            )
        )
    }


    fun buildDefaultItems(): ArrayList<Any?> {
        // Order matters because insertBeforeLast places its item before the final entry. Example:
        // a cashier gets types [23, 28, 29], a user with none of the three roles gets [23, 28, 32,
        // 4], and no cached user gives an empty list.
        val items = ArrayList<Any?>()
        user?.run {
            //实时统计
            items.add(AdapterItemBean().setItemType(23))
            items.add(AdapterItemBean().setItemType(28))

            // Inside run these read the cached user's own role flags; any one of the three selects
            // the single type 29 entry.
            if (isSuperAdmin || isAdmin || isCashier) {
                //本日流水
                items.add(AdapterItemBean().setItemType(29))
            } else {
                items.add(AdapterItemBean().setItemType(32))
                items.add(AdapterItemBean().setItemType(4))
            }
        }

        return items
    }


    /**
     * 插入到原有items列表的结尾前
     */
    fun insertBeforeLast(item: Any): ArrayList<Any?> {
        // Starts from a freshly built default list, not the adapter's current items, so repeated
        // calls never accumulate inserted items.
        val list = ArrayList<Any?>()
        list.addAll(buildDefaultItems())
        // Example: an admin's list [23, 28, 29] gives insetPos 2 and the result [23, 28, item,
        // 29]; the four-entry list gives 3, placing the item before type 4.
        val insetPos: Int = list.size - 1
        // With no cached user the list is empty, insetPos is -1 and the item is dropped, returning
        // an empty list; for a non-empty list the upper bound always holds.
        if (insetPos >= 0 && insetPos < list.size) list.add(insetPos, item)
        return list
    }
}
