/*
 * Fills three fixed value/label slots from the data list of a card's first content entry and makes
 * each slot clickable. Building the item inflates the layout into the parent, and the init block
 * then runs initView. initView matches each data index to a slot through the three index getters
 * and reports every entry's exposure to the HomeFragment. Each slot's click listener calls back
 * into openNumDetail with its index and entry. openNumDetail tracks the click and routes to the
 * entry's url with its auth_code.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.SingleClick
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupNum3Binding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import router.Router

class ItemNum3(
    parent: ViewGroup,
    private val fragment: HomeFragment,
    card: OperationCard.Card?
) : BaseOperationCardItem(card) {

    private val context: Context = parent.context

    private val binding = LayoutHomeOperationGroupNum3Binding.inflate(
        LayoutInflater.from(context),
        parent,
        true
    )

    init {
        initView()
    }

    override fun createView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Maps a data index to one of three fixed slots. Any index outside 0..2 gives null, and
     * getContentView and getTipView follow the same pattern.
     */
    private fun getClickView(index: Int): View? {
        return when (index) {
            0 -> binding.click1
            1 -> binding.click2
            2 -> binding.click3
            else -> null
        }
    }

    private fun getContentView(index: Int): TextView? {
        return when (index) {
            0 -> binding.content1
            1 -> binding.content2
            2 -> binding.content3
            else -> null
        }
    }

    private fun getTipView(index: Int): TextView? {
        return when (index) {
            0 -> binding.tip1
            1 -> binding.tip2
            2 -> binding.tip3
            else -> null
        }
    }

    private fun initView() {
        card?.content?.getOrNull(0)?.let { content ->
            val data = content.data
            if (!data.isNullOrEmpty()) {
                // With five data entries, entries 3 and 4 get null views, so they are neither
                // shown nor clickable, yet their exposure is still reported. With fewer than three
                // entries, the unused slots keep the layout's own content.
                data.forEachIndexed { index, numDetail ->
                    val click = NumCardClickListener(this, index, numDetail)

                    getContentView(index)?.text = numDetail.value

                    getTipView(index)?.text = numDetail.label

                    getClickView(index)?.setOnClickListener(click)

                    fragment.notifyHomeCardExposure(numDetail.auth_code, numDetail.url)
                }
            }
        }
    }

    private fun openNumDetail(
        index: Int,
        detail: OperationCard.Card.Content.NumDetail
    ) {
        // A null or blank url stops here, so the click neither tracks nor navigates.
        if (detail.url.isNullOrBlank()) {
            return
        }

        // The tracked content is 1-based, so the entry at index 0 is reported as 数值1.
        val content = "数值${index + 1}"
        trackClick(
            content = content, url = detail.url,
            label = detail.label.orEmpty()
        )
        Router.getInstance().build(detail.url).withString("user_permission_code", detail.auth_code).navigate(context)
    }

    class NumCardClickListener(
        private val item: ItemNum3,
        private val index: Int,
        private val detail: OperationCard.Card.Content.NumDetail
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View?) {
            item.openNumDetail(index, detail)
        }
    }

}
