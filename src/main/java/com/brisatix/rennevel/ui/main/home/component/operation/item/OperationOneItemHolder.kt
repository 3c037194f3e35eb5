/*
 * Inflates the first home operation layout into the given parent and fills it during construction
 * from the card's first content entry. It sets the logo image, a solid background, the title and
 * description with optional colors, and a gradient button. The entry's auth code and URL are
 * registered with the fragment. Tapping the root records a click and routes to the entry's URL,
 * passing its permission code.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.glide.ImageLoader
import app.util4.GradientUtil
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupOp1Binding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import click.SingleClick
import router.Router

class OperationOneItemHolder(parent: ViewGroup, private val fragment: HomeFragment, card: OperationCard.Card?) : BaseOperationCardItem(card) {

    private val context = parent.context
    /**
     * The layout is inflated with attachToRoot set to true, so it joins the parent at once;
     * createView only returns the root that is already attached.
     */
    private val binding = LayoutHomeOperationGroupOp1Binding.inflate(
        LayoutInflater.from(context), parent, true
    )

    override fun createView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after context and binding are set. Moving it above them would bind against uninitialized
     * fields.
     */
    init {
        bindContent()
    }

    private fun bindContent() {
        // Only the first content entry is shown. A null card or a null or empty list skips all binding.
        card?.content?.firstOrNull()?.let { content ->
            ImageLoader.loadObjectNoPlaceholder(binding.logo, content.op_small_pic)
            // Each color is checked with isColorValid before it reaches Color.parseColor, which
            // throws IllegalArgumentException on a string it cannot parse.
            val colorFrom: String = if (isColorValid(content.op_bg_color)) content.op_bg_color else "#FFF8F0"
            // With the same color at both ends, the gradient draws as a solid fill with a corner
            // radius of 9.
            val colorTo: String = colorFrom
            binding.root.background = GradientUtil.createHorizontalGradient(
                context,
                9f,
                colorFrom, colorTo
            )
            binding.title.text = content.op_text
            if (isColorValid(content.op_text_color)) {
                binding.title.setTextColor(Color.parseColor(content.op_text_color))
            }
            binding.tip.text = content.op_desc
            if (isColorValid(content.op_desc_color)) {
                binding.tip.setTextColor(Color.parseColor(content.op_desc_color))
            }
            binding.button.text = content.op_button
            // Both gradient ends fall back to the default unless both are valid
            var buttonFrom: String = "#FF6502"
            val buttonTo: String
            if (isColorValid(content.op_button_from) && isColorValid(content.op_button_to)) {
                buttonFrom = content.op_button_from
                buttonTo = content.op_button_to
            } else {
                buttonTo = "#FF6502"
            }
            // The button uses a corner radius of 12. For example, a valid op_button_from with an
            // invalid op_button_to still draws a plain gradient from the default color to itself.
            binding.button.background = GradientUtil.createHorizontalGradient(
                context,
                12f,
                buttonFrom,
                buttonTo
            )
            // If no valid color is given, the button text falls back to a light default so it
            // stays readable on the default orange gradient.
            val colorText: String = if (isColorValid(content.op_button_color)) content.op_button_color else "#FEF5F0"
            binding.button.setTextColor(Color.parseColor(colorText))

            binding.root.setOnClickListener(OperationOneClickListener(content, this))
            // This runs once per holder construction and only for the entry being shown.
            fragment.registerOperationAuth(content.op_auth_code, content.op_url)
        }
    }

    class OperationOneClickListener(
        private val content: OperationCard.Card.Content,
        private val holder: OperationOneItemHolder
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View?) {
            // A blank URL returns before tracking, so taps on entries without a destination are
            // neither recorded nor routed.
            if (content.op_url.isNullOrBlank()) return
            holder.trackClick("运营位1", content.op_url, content.op_text?:"")
            Router.getInstance().build(content.op_url)
                .withString("user_permission_code", content.op_auth_code).navigate(holder.context)
        }
    }
}
