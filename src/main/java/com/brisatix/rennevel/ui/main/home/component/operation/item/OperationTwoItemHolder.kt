/*
 * Inflates the two-slot home operation layout into the parent and binds operations from the card's
 * first content entry during construction. Each slot gets a title, a description and a background
 * image. Three lookup methods map an operation's index to its slot views. A tap on a slot's
 * background goes through a listener back to openOperation, which tracks the click and routes to
 * the operation's URL.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.glide.ImageLoader
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupOp2Binding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import click.SingleClick
import router.Router

class OperationTwoItemHolder(parent: ViewGroup, private val fragment: HomeFragment, card: OperationCard.Card?) : BaseOperationCardItem(card) {

    private val context = parent.context
    private val binding = LayoutHomeOperationGroupOp2Binding.inflate(
        LayoutInflater.from(context), parent, true
    )

    override fun createView(): ConstraintLayout {
        return binding.root
    }

    init {
        // This block is declared after binding, so the views exist when binding starts.
        bindOperations()
    }

    private fun bindOperations() {
        // Every operation is registered with the fragment, but only indices 0 and 1 have views.
        // With three operations, the third is registered yet neither shown nor clickable.
        card?.content?.firstOrNull()?.ops?.forEachIndexed { index, operation ->
            getContentView(index)?.apply {
                if (isColorValid(operation.op_text_color)) {
                    this.setTextColor(Color.parseColor(operation.op_text_color))
                }
                this.text = operation.op_text
            }
            getTipView(index)?.apply {
                if (isColorValid(operation.op_desc_color)) {
                    this.setTextColor(Color.parseColor(operation.op_desc_color))
                }
                this.text = operation.op_desc
            }
            getBackgroundView(index)?.apply {
                // The background image is the click target for the whole slot.
                ImageLoader.loadObjectNoPlaceholder(this, operation.op_bg_pic)
                this.setOnClickListener(OperationTwoClickListener(this@OperationTwoItemHolder, index, operation))
            }
            fragment.registerOperationAuth(operation.op_auth_code, operation.op_url)
        }
    }

    private fun openOperation(index: Int, operation: OperationCard.Card.Content.Operation) {
        if (operation.op_url.isNullOrBlank()) return
        // The tracking label uses the slot position plus one, so the operation at index 1 is
        // tracked with suffix 2.
        trackClick("运营位${index + 1}", operation.op_url, operation.op_text?:"")
        Router.getInstance().build(operation.op_url).withString("user_permission_code", operation.op_auth_code).navigate(context)
    }

    /**
     * Returns null for any index past the two slots, so the safe call in bindOperations skips
     * display for extra operations.
     */
    private fun getContentView(index: Int): TextView? {
        return when(index) {
            0 -> binding.content1
            1 -> binding.content2
            else -> null
        }
    }

    private fun getTipView(index: Int): TextView? {
        return when(index) {
            0 -> binding.tip1
            1 -> binding.tip2
            else -> null
        }
    }

    private fun getBackgroundView(index: Int): ImageView? {
        return when(index) {
            0 -> binding.background1
            1 -> binding.background2
            else -> null
        }
    }

    /**
     * Holds the slot index and operation captured at bind time, so a tap opens exactly what that
     * slot shows.
     */
    class OperationTwoClickListener(
        private val holder: OperationTwoItemHolder,
        private val index: Int,
        private val operation: OperationCard.Card.Content.Operation
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View?) {
            holder.openOperation(index, operation)
        }
    }
}
