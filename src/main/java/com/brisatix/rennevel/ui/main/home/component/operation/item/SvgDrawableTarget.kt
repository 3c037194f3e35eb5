/*
 * Receives the SVG picture that Glide decodes for GridGroupItemVH, scales it evenly to a 16dp
 * height and shows it in that holder's tag view.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brisatix.rennevel.badge.BadgeUtils
import com.brisatix.rennevel.databinding.LayoutHomeOperationGridGroupTitleBinding
import drawable.DrawableUtils

class SvgDrawableTarget(private val context: Context, private val vh: GridGroupItemVH) :
    SimpleTarget<PictureDrawable>() {

    override fun onResourceReady(resource: PictureDrawable, transition: Transition<in PictureDrawable>?) {
        // Scale the SVG so that its height becomes 16dp
        val size = BadgeUtils.dpToPx(context, 16f)
        // For example, if size is 48px and the picture is 24px high, factor is 2.0, and the width
        // is scaled by the same factor to keep the aspect ratio.
        val factor = (size * 1.0 / resource.intrinsicHeight).toFloat()
        val scaleDrawable = DrawableUtils.scale(resource, factor, factor)
        vh.bind.let {
            // The cast holds because GridGroupItemVH starts this load only after checking its
            // binding type.
            it as LayoutHomeOperationGridGroupTitleBinding
            it.tag.setImageDrawable(scaleDrawable)
        }
    }


}
