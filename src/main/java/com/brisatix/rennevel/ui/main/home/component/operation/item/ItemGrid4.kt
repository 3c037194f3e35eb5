/*
 * Builds a four-slot home operation card by inflating a grid layout into the parent and filling up
 * to four label, image and click slots from the icons of the card's first content entry. Each
 * icon's image also gets a badge that follows a LiveData from the activity's badge view model.
 * Clicking a slot hides and clears that icon's badge, records a click and routes to the icon's URL
 * with its auth code attached. Badge work needs initView to fetch the view model first, and it
 * only runs when the fragment sits in MainActivity.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.glide.ImageLoader
import app.resource.ScreenUtils
import app.util4.EventTracker
import com.brisatix.rennevel.badge.BadgeManager
import com.brisatix.rennevel.badge.BadgeViewCase
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupGrid4Binding
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel
import com.brisatix.rennevel.ui.main.MainActivity
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import click.SingleClick
import router.Router

class ItemGrid4(
    parent: ViewGroup,
    private val fragment: HomeFragment,
    card: OperationCard.Card?
) : BaseOperationCardItem(card) {
    /**
     * Stays null unless the fragment's activity is MainActivity; while null, badge binding and
     * badge clearing on click are skipped.
     */
    private var badgeViewModel: MainAccountBadgeViewModel? = null
    /**
     * Inflated with attachToParent true, so the grid joins the parent during construction;
     * createView returns this same root.
     */
    private val binding = LayoutHomeOperationGroupGrid4Binding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        true
    )
    /**
     * White stroke drawn around every badge except type 4.
     */
    private val badgeStrokeColor = Color.parseColor("#FFFFFF")
    private val context = parent.context

    /**
     * Runs after the field initializers above, so binding and badgeStrokeColor exist when initView
     * reads them.
     */
    init {
        initView()
    }

    /**
     * Maps slot indices 0 to 3 to their views; any other index gives null, so a fifth icon gets no
     * text, image or listener.
     */
    private fun getClickView(position: Int): View? {
        return when (position) {
            0 -> binding.click1
            1 -> binding.click2
            2 -> binding.click3
            3 -> binding.click4
            else -> null
        }
    }

    private fun getContentView(position: Int): TextView? {
        return when (position) {
            0 -> binding.content1
            1 -> binding.content2
            2 -> binding.content3
            3 -> binding.content4
            else -> null
        }
    }

    private fun getImageView(position: Int): ImageView? {
        return when (position) {
            0 -> binding.image1
            1 -> binding.image2
            2 -> binding.image3
            3 -> binding.image4
            else -> null
        }
    }

    override fun createView(): FrameLayout {
        return binding.root
    }

    private fun initView() {
        if (fragment.activity is MainActivity) {
            badgeViewModel =
                (fragment.activity as MainActivity).viewModelProvider.get(MainAccountBadgeViewModel::class.java)
        }
        // Only the first content entry is read; a null card, empty content or null icon list
        // leaves every slot empty.
        card?.content?.getOrNull(0)?.icons?.forEachIndexed { index, icon ->
            val contentView = getContentView(index)
            contentView?.text = icon.icon_name
            val imageView = getImageView(index)
            if (imageView != null) {
                ImageLoader.loadObjectNoPlaceholder(imageView, icon.icon)
                // A badge is bound only when the icon has an image slot.
                bindBadge(imageView, icon)
            }
            val clickListener = getClickView(index)
            clickListener?.setOnClickListener(ClickListener(this, index, icon))
            // Runs for every icon, so a fifth icon's auth code is still registered even though it
            // has no slot.
            fragment.registerIconAuthCode(icon.icon_auth_code, icon.icon_url)
        }
    }

    override fun onCardShown() {

    }

    private fun bindBadge(imageView: View, icon: OperationCard.Card.Content.Icon) {
        // Captured by the observer, this holds the badge currently shown, so each new emission
        // hides the previous one before showing its own.
        var badgeViewCase: BadgeViewCase? = null
        val viewModel = badgeViewModel
        if (viewModel != null) {
            val badgeCode = icon.icon_badge
            val badgeStateLiveData = viewModel.getBadgeStateLiveData(badgeCode)
            if (badgeStateLiveData != null) {
                val observer = Observer<BadgeViewCase?> { viewCase ->
                    if (viewCase != null) {
                        badgeViewCase?.hide()
                        badgeViewCase = viewCase
                        val accountBadge = viewModel.findBadgeByCode(badgeCode)
                        EventTracker.trackRedSpotDisplay(accountBadge)
                        // Offset is -8dp on x, and on y it is 0 for type 4, else -1.5dp, both
                        // converted to truncated pixels.
                        viewCase.attach(imageView, 0, Point(ScreenUtils.dpToPxTruncated(fragment.context, -8f), if (accountBadge?.type == 4) 0 else ScreenUtils.dpToPxTruncated(fragment.context, -1.5f)))
                        // Type 4 keeps the default look; types 2 and 3 get padding 3 and text size
                        // 8.5; any other type gets padding 5.
                        if (accountBadge?.type == 4) {
                            //do nothing
                        } else if (accountBadge!!.type == 3 || accountBadge.type == 2) {
                            viewCase.getBadge().setBadgePadding(3f, true)
                            viewCase.getBadge().setBadgeTextSize(8.5f, true)
                        } else {
                            viewCase.getBadge().setBadgePadding(5f, true)
                        }
                        if (accountBadge?.type != 4) {
                            viewCase.getBadge().stroke(badgeStrokeColor, 1f, true)
                        }
                        viewCase.show()
                        // Registered under the badge code so onIconClick can find and hide it
                        // through BadgeManager.find.
                        BadgeManager.register(badgeCode, viewCase)
                    } else {
                        badgeViewCase?.hide()
                        badgeViewCase = null
                    }
                }
                // Observers owned by the activity are removed first, so binding the same code
                // again does not stack a second observer. The lifecycle owner is the activity, not
                // the fragment.
                badgeStateLiveData.removeObservers(fragment.activityCompact)
                badgeStateLiveData.observe(fragment.activityCompact,observer)
            }
        }

    }


    /**
     * The badge is hidden and cleared whenever icon_badge is not blank, even without a URL.
     * Tracking and navigation happen only for a URL that is not blank.
     */
    private fun onIconClick(
        iconPosition: Int,
        icon: OperationCard.Card.Content.Icon,
        userPermissionCode: String?
    ) {
        with(icon) {
            if (!icon_badge.isNullOrBlank()) {
                BadgeManager.find(icon.icon_badge)?.hide()
                badgeViewModel?.clearBadgeByCode(icon.icon_badge)
            }
            if (!icon.icon_url.isNullOrBlank()) {
                // The tracked position is one-based, so slot index 0 is recorded as "icon1".
                val position = "icon${iconPosition+1}"
                val route = icon.icon_url
                val name = icon.icon_name
                trackClick(position, route, name ?: "")
                Router.getInstance()
                    .build(icon.icon_url)
                    .withString("user_permission_code", userPermissionCode)
                    .navigation(context)
            }
        }
    }

    /**
     * Each listener keeps its own slot index and icon, so slots never share state.
     */
    private class ClickListener(
        private val grid: ItemGrid4,
        private val position: Int,
        private val icon: OperationCard.Card.Content.Icon
    ) : View.OnClickListener {
        @SingleClick
        override fun onClick(v: View?) {
            // The icon's auth code becomes the "user_permission_code" route extra in onIconClick.
            grid.onIconClick(position, icon, icon.icon_auth_code)
        }
    }
}
