/*
 * Shows the first content entry of an operation card as one image, attaching it to the parent as
 * soon as the item is built. It reports the entry's exposure to the HomeFragment. A click records
 * a tracking event and routes to the entry's url, passing auth_code as the permission extra.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import click.SingleClick
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupImage1Binding
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import app.glide.ImageLoader
import router.Router

class ItemImage1(
    parent: ViewGroup,
    private val fragment: HomeFragment,
    card: OperationCard.Card?
) : BaseOperationCardItem(card) {

    private val context: Context = parent.context

    private val binding = LayoutHomeOperationGroupImage1Binding.inflate(
        LayoutInflater.from(context),
        parent,
        true
    )

    /**
     * This block must stay below the context and binding properties. Kotlin runs initializers in
     * declaration order, so initView would otherwise read an unset binding.
     */
    init {
        initView()
    }

    override fun createView(): ImageView {
        return binding.root
    }

    private fun initView() {
        // Only the first content entry is used. A null card, a null list or an empty list leaves
        // the image blank, unclickable and unreported.
        card?.content?.getOrNull(0)?.let { content ->
            ImageLoader.loadObjectNoPlaceholder(binding.root, content.pic)
            binding.root.setOnClickListener(ImageCardClickListener(content, this))
            fragment.notifyHomeCardExposure(content.auth_code, content.url)
        }
    }

    class ImageCardClickListener(
        private val content: OperationCard.Card.Content,
        private val item: ItemImage1
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View?) {
            // A null or blank url ends the click with no tracking event and no navigation.
            if (content.url.isNullOrBlank()) {
                return
            }

            item.trackClick(content = "", url = content.url, label = "大图")

            Router.getInstance().build(content.url).withString("user_permission_code", content.auth_code)
                .navigate(item.context)
        }
    }

}
