/*
 * Each bind rebuilds the row from scratch. It clears the container and `item`, then asks
 * `createItem` for a view class chosen from the card's first content. It stamps that item with the
 * adapter position and calls `onCardShown`. The row is shown only when an item was built.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.group

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupContainerBinding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import com.brisatix.rennevel.ui.main.home.component.operation.item.BaseOperationCardItem
import com.brisatix.rennevel.ui.main.home.component.operation.item.ItemGrid4
import com.brisatix.rennevel.ui.main.home.component.operation.item.ItemImage1
import com.brisatix.rennevel.ui.main.home.component.operation.item.ItemNum1Grid3
import com.brisatix.rennevel.ui.main.home.component.operation.item.ItemNum3
import com.brisatix.rennevel.ui.main.home.component.operation.item.ItemOp1Grid2
import com.brisatix.rennevel.ui.main.home.component.operation.item.OperationOneItemHolder
import com.brisatix.rennevel.ui.main.home.component.operation.item.OperationTwoItemHolder
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder

/**
 * One operation card of a group: its name over the card's view, which the item class that fits
 * the card's first content builds (operations with icons, operations, one operation, figures with
 * icons, figures, icons, or a picture).
 */
class GroupCardContainerVH(val bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    /**
     * Reset on every bind, so a recycled holder never keeps the previous card's item.
     */
    private var item: BaseOperationCardItem? = null

    override fun bindData2(data: Any?) {
        // Any other binding type is ignored entirely, leaving visibility untouched.
        val b = bind as? LayoutHomeOperationGroupContainerBinding ?: return
        val card = data as? OperationCard.Card
        val fragment = adapter.fragment as? HomeFragment
        // A recycled holder's container still holds the last card's view, so it is emptied before
        // a new one is added.
        b.container.removeAllViews()
        item = null
        // A missing card or a fragment of another type hides the row.
        if (card == null || fragment == null) {
            applyVisibility(false)
            return
        }
        b.title.text = card.name
        item = createItem(b.container, fragment, card)?.also {
            it.displayPosition = absoluteAdapterPosition
            it.onCardShown()
        }
        // Hidden when `createItem` returns null, such as for a content with no ops, icons,
        // figures, op text or picture.
        applyVisibility(item != null)
    }

    companion object {
        fun createItem(parent: ViewGroup, fragment: HomeFragment, card: OperationCard.Card): BaseOperationCardItem? {
            // Only the first content decides the class, and missing lists count as 0.
            val content = card.content?.firstOrNull() ?: return null
            val ops = content.ops?.size ?: 0
            val icons = content.icons?.size ?: 0
            val figures = content.data?.size ?: 0
            // The first matching branch wins. Content with 2 ops and 3 icons gives `ItemOp1Grid2`
            // whatever its figures. Content with 3 figures and nothing else gives `ItemNum3`.
            return when {
                ops > 0 && icons > 0 -> ItemOp1Grid2(parent, fragment, card)
                ops > 0 -> OperationTwoItemHolder(parent, fragment, card)
                !content.op_text.isNullOrBlank() -> OperationOneItemHolder(parent, fragment, card)
                figures > 0 && icons > 0 -> ItemNum1Grid3(parent, fragment, card)
                figures > 0 -> ItemNum3(parent, fragment, card)
                icons > 0 -> ItemGrid4(parent, fragment, card)
                !content.pic.isNullOrBlank() -> ItemImage1(parent, fragment, card)
                else -> null
            }
        }
    }
}
