/*
 * Builds a home-screen operation card with one large operation image and up to two icon slots, and
 * adds its layout to the parent as soon as it is constructed. initView reads the card's first
 * content entry, loads its images, sets click listeners, registers auth codes with the fragment
 * and subscribes each icon to badge LiveData from the activity's MainAccountBadgeViewModel. Badge
 * observers are recorded in observerMap so that onCardShown can detach them. Both listener classes
 * call openRoute, which tracks the click and navigates through Router, and an icon click then also
 * clears that icon's badge.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.glide.ImageLoader
import app.resource.ScreenUtils
import app.util4.EventTracker
import com.brisatix.rennevel.badge.BadgeManager
import com.brisatix.rennevel.badge.BadgeViewCase
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupOp1AndGrid2Binding
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel
import com.brisatix.rennevel.ui.main.MainActivity
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import router.Router
import click.SingleClick

class ItemOp1Grid2(
    parent: ViewGroup,
    private val fragment: HomeFragment,
    card: OperationCard.Card?
) : BaseOperationCardItem(card) {

    private val context: Context = parent.context
    /**
     * The attachToParent argument is true, so the views join parent during construction and
     * createView only returns this root.
     */
    private val binding = LayoutHomeOperationGroupOp1AndGrid2Binding.inflate(LayoutInflater.from(context), parent, true)
    /**
     * This stays null unless the hosting activity is a MainActivity, and then every safe call
     * skips the badge work.
     */
    private var mainViewModel: MainAccountBadgeViewModel? = null
    /**
     * The map is keyed by LiveData, so a second observer for the same LiveData replaces the first
     * entry.
     */
    private val observerMap = mutableMapOf<MutableLiveData<BadgeViewCase>, Observer<BadgeViewCase>>()
    private val badgeStrokeColor = Color.parseColor(STROKE_COLOR)


    companion object {
        private const val STROKE_COLOR = "#FFFFFF"
    }

    init {
        initView()
    }

    /**
     * Every recorded observer is detached from its LiveData, but the map itself is not emptied.
     */
    override fun onCardShown() {
        super.onCardShown()
        for (entry in observerMap.entries) {
            entry.key.removeObserver(entry.value)
        }
    }

    /**
     * Null or blank codes are ignored; otherwise the cached badge case is cleared and the view
     * model is asked to clear the badge.
     */
    private fun clearBadge(badgeCode: String?) {
        badgeCode ?: return
        if (badgeCode.isBlank()) return
        BadgeManager.getCase(badgeCode)?.clear()
        mainViewModel?.clearBadgeByCode(badgeCode)
    }

    /**
     * Only indexes 0 and 1 map to views and any other index gives null, and the icon and click
     * getters below follow the same rule.
     */
    private fun getContentView(index: Int): TextView? {
        return when (index) {
            0 -> binding.content1
            1 -> binding.content2
            else -> null
        }
    }

    private fun getIconView(index: Int): ImageView? {
        return when (index) {
            0 -> binding.image1
            1 -> binding.image2
            else -> null
        }
    }

    private fun getClickView(index: Int): View? {
        return when (index) {
            0 -> binding.click1
            1 -> binding.click2
            else -> null
        }
    }

    override fun createView(): FrameLayout {
        return binding.root
    }

    /**
     * Nothing happens when there is no view model or when it returns no LiveData for the icon's
     * badge code.
     */
    private fun initBadgeCode(view: View, icon: OperationCard.Card.Content.Icon) {
        mainViewModel?.let {
            val badgeCode = icon.icon_badge
            val liveData = it.getBadgeStateLiveData(badgeCode)
            if (liveData != null) {
                val observer = object : Observer<BadgeViewCase> {

                    // The last bound case is kept so that a new or null emission clears the old
                    // badge before it is replaced.
                    private var badgeViewCase: BadgeViewCase? = null
                    override fun onChanged(case: BadgeViewCase?) {
                        if (case != null) {
                            badgeViewCase?.clear()
                            this.badgeViewCase = case
                            val badge = it.findBadgeByCode(badgeCode)
                            EventTracker.trackRedSpotDisplay(badge)
                            // The badge sits 8dp to the left; its vertical offset is 0 for badge
                            // type 4 and -1.5dp for any other type, including a null badge.
                            case.bindTarget(
                                view, 0, Point(
                                    ScreenUtils.dpToPxTruncated(fragment.context, -8f),
                                    if (badge?.type == 4) 0 else ScreenUtils.dpToPxTruncated(
                                        fragment.context,
                                        -1.5f
                                    )
                                )
                            )
                            // Type 4 skips this styling; types 2 and 3 get padding 3 and text size
                            // 8.5, others get padding 5, and all of these get a 1-wide white
                            // stroke.
                            if (badge?.type != 4) {
                                if (badge?.type == 3 || badge?.type == 2) {
                                    case.badgeView().setBadgePadding(3f, true)
                                    case.badgeView().setBadgeTextSize(8.5f, true)
                                } else {
                                    case.badgeView().setBadgePadding(5f, true)
                                }
                                case.badgeView().stroke(badgeStrokeColor, 1f, true)
                            }
                            case.show()
                            BadgeManager.putCase(badgeCode, case)
                        } else {
                            badgeViewCase?.clear()
                            this.badgeViewCase = null
                        }
                    }
                }
                // Any observers this activity already had on the LiveData are removed first, so
                // rebuilding the item does not stack badge bindings.
                liveData.removeObservers(fragment.activityCompact)
                observerMap[liveData] = observer
                liveData.observe(fragment.activityCompact, observer)
            }
        }
    }

    private fun initView() {
        val activity = fragment.activity
        if (activity is MainActivity) {
            mainViewModel = activity.viewModelProvider.get(MainAccountBadgeViewModel::class.java)
        }
        // Only the first content entry is used, and any later entries are ignored.
        val content = card?.content
        if (content != null) {
            val item1 = content.getOrNull(0)
            item1?.let {
                if (!it.ops.isNullOrEmpty()) {
                    val operation = it.ops[0]
                    ImageLoader.loadObjectNoPlaceholder(binding.icon, operation.op_small_pic)
                    binding.icon.setOnClickListener(OperationClickListener(this, operation, it))
                    fragment.registerAuthCode(item1.op_auth_code, item1.op_url)
                }
                if (!it.icons.isNullOrEmpty()) {
                    val iconSize = it.icons.size
                    // With three icons, index 2 gets no views from the getters, yet its auth code
                    // is still registered.
                    for (i in 0 until iconSize) {
                        val icon = it.icons[i]
                        getContentView(i)?.text = icon.icon_name
                        getIconView(i)?.let { iconView ->
                            ImageLoader.loadObjectNoPlaceholder(iconView, icon.icon)
                            initBadgeCode(iconView, icon)
                        }
                        getClickView(i)?.setOnClickListener(IconClickListener(this, i, icon))
                        fragment.registerAuthCode(icon.icon_auth_code, icon.icon_url)
                    }
                }
            }
        }
    }

    // position -1 stands for the operation slot, other values for the icon index
    private fun openRoute(position: Int, routerUrl: String?, cardContent: String?, authCode: String?) {
        // A null or empty URL returns before tracking, so no click is recorded.
        if (routerUrl.isNullOrEmpty()) return
        // Position -1 gets the fixed operation-slot label; any other position gets "icon" plus its
        // 1-based index, so position 1 gives "icon2".
        trackClick(
            if (position == -1) "运营位1" else "icon" + (position + 1),
            routerUrl,
            cardContent
        )
        Router.getInstance()
            .build(routerUrl)
            .withString("user_permission_code", authCode).navigation(context)
    }


    private class OperationClickListener(
        private val grid2: ItemOp1Grid2, private val operation: OperationCard.Card.Content.Operation,
        private val content: OperationCard.Card.Content
    ) : View.OnClickListener {
        @SingleClick
        override fun onClick(v: View?) {
            // The value -1 marks the operation slot, and the auth code comes from the content
            // entry rather than from the operation.
            grid2.openRoute(-1, operation.op_url, "运营位", content.op_auth_code)
        }
    }

    private class IconClickListener(
        private val grid2: ItemOp1Grid2,
        private val index: Int, private val icon: OperationCard.Card.Content.Icon
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View?) {
            // Routing happens before the badge is cleared, and a null icon name is passed as an
            // empty string.
            grid2.openRoute(index, icon.icon_url, icon.icon_name ?: "", icon.icon_auth_code)
            grid2.clearBadge(icon.icon_badge)
        }
    }
}
