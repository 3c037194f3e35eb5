/*
 * Binds one BoxInfo to a home grid cell by loading its icon and title, attaching a live badge to
 * the icon, reporting the icon with the click flag false, and registering its permission code when
 * enabled. A tap clears the item's badge through BadgeManager and the badge view model held by
 * MainActivity, then routes to the item's url and reports a click. Badge state lives in
 * MainActivity's view model, reached directly or through ActivityStack when the host is
 * AllBoxActivity. Each holder keeps one badge observer in badgeUnbind, and every rebind detaches
 * it before adding a new one.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.graphics.Point
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.util5.ActivityStack
import router.Router
import app.glide.ImageLoader
import click.SingleClick
import app.resource.ScreenUtils
import app.util4.EventTracker
import com.brisatix.rennevel.badge.BadgeManager
import com.brisatix.rennevel.badge.BadgeViewCase
import com.brisatix.rennevel.databinding.LayoutHomeOperationBoxItemBinding
import com.brisatix.rennevel.mvp.BaseRenneVelFragment
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel
import com.brisatix.rennevel.ui.main.MainActivity
import com.brisatix.rennevel.ui.main.domain.model.BoxInfo
import com.brisatix.rennevel.ui.main.home.component.box.AllBoxActivity
import com.brisatix.rennevel.widget.adapter.SUIAdapter
import com.brisatix.rennevel.widget.adapter.SUIViewHolder
import org.json.JSONObject

class BoxItemVH(val bind: ViewBinding, adapter: SUIAdapter<*>) : SUIViewHolder(bind, adapter) {

    // Detaches this holder's current badge observer, if any.
    private var badgeUnbind: (() -> Unit)? = null

    override fun bindData(data: Any?) {
        // A mismatched binding or data type makes the bind a silent no-op, so the views and
        // listener from any earlier bind stay as they were.
        if (bind !is LayoutHomeOperationBoxItemBinding) return
        if (data !is BoxInfo) return

        val info = data
        bind.root.setOnClickListener(object : View.OnClickListener{
            @SingleClick
            override fun onClick(view: View?) {
                // Badge clearing runs only for a non-blank badge code, while the routing below
                // runs for every tap.
                info.badgeCode?.takeIf { it.isNotBlank() }?.let { code ->
                    adapter.fragment?.activity?.let { activity ->
                        var mainActivity: MainActivity? = null
                        // Inside AllBoxActivity the MainActivity is looked up on the activity
                        // stack, since the badge view model belongs to it; any other host activity
                        // leaves mainActivity null and skips the clearing.
                        if(activity is AllBoxActivity){
                            mainActivity = ActivityStack.getInstance().findActivity(MainActivity::class.java) as MainActivity
                        } else if(activity is MainActivity){
                            mainActivity = activity
                        }
                        mainActivity?.let {
                            val badgeViewModel = it.viewModelProvider[MainAccountBadgeViewModel::class.java]
                            // Releases the view case BadgeManager holds for this code first, then
                            // clears the code's state in the view model.
                            BadgeManager.getBadgeViewCaseByCode(code)?.release()
                            badgeViewModel.clearBadgeByCode(code)
                        }
                    }
                }

                Router.getInstance()
                    .build(info.url)
                    .withParam("user_permission_code",info.app_authority_code)
                    .go(itemView.context)
                // Passes true for the click flag, whereas the call in bindData uses the default
                // false.
                reportClick(info, true)
            }
        })
        ImageLoader.loadObjectNoPlaceholder(bind.image, info.icon)
        bind.title.text = info.name

        initBadgeCode(bind, info.badgeCode)

        reportClick(info)

        // A permission code is registered only when enabled is exactly 1 and the fragment is a
        // BaseRenneVelFragment.
        if(info.app_authority_enable==1){
            (adapter.fragment as? BaseRenneVelFragment<*>)?.let {
                it.registerPermissionCode(
                    info.app_authority_code, info.url
                )
            }
        }
    }


    private fun initBadgeCode(binding: LayoutHomeOperationBoxItemBinding, badgeCode: String?) {
        // Runs before the blank check, so a recycled holder whose new item has no badge code stops
        // observing the old code.
        badgeUnbind?.invoke()
        badgeUnbind = null
        if (badgeCode.isNullOrBlank()) return
        var activity = adapter.fragment?.activity ?: return
        // The observer is tied to the host activity, except in AllBoxActivity, where it is tied to
        // the fragment's view lifecycle, so observation ends with that view rather than with
        // MainActivity.
        var lifecycleOwner: LifecycleOwner = activity
        if(activity is AllBoxActivity){
            activity = ActivityStack.getInstance().findActivity(MainActivity::class.java) as MainActivity
            lifecycleOwner = adapter.fragment!!.viewLifecycleOwner
        }

        if (activity !is MainActivity) return
        val badgeViewModel = activity.viewModelProvider[MainAccountBadgeViewModel::class.java]
        badgeViewModel.getBadgeStateLiveData(badgeCode)?.let { badgeLiveData ->
            badgeLiveData.removeObservers(lifecycleOwner)
            val observer = object : Observer<BadgeViewCase?> {
                // Remembers the case attached last, so that a later emission, new or null,
                // releases it first.
                private var badgeViewCase: BadgeViewCase? = null

                override fun onChanged(case: BadgeViewCase?) {
                    case?.let { badge ->
                        badgeViewCase?.release()
                        badgeViewCase = badge

                        var size: Triple<Int, Int, Int>? = null
                        // Example: type 2 gives Triple(0, -9, -6), so the attach Point is
                        // dipIntToPx(-9) by dipIntToPx(-6), and type 1 gives (-9, 0). A type
                        // outside 1 to 4 leaves size null, so both offsets are 0.
                        when (badge.type) {
                            1 -> {
                                size = Triple(0, -9, 0)
                            }
                            2 -> {
                                size = Triple(0, -9, -6)
                            }
                            3,
                            4 -> {
                                size = Triple(1, -9, -6)
                            }
                        }

                        badge.attachTo(
                            binding.image,
                            0,
                            Point(
                                ScreenUtils.dipIntToPx(activity.context, size?.second ?: 0),
                                ScreenUtils.dipIntToPx(activity.context, size?.third ?: 0)
                            )
                        )
                        EventTracker.trackRedSpotDisplay(badgeViewModel.findBadgeByCode(badgeCode))
                        // Type 4 keeps only the attach offset. Types 2 and 3 also get a top margin
                        // of 3.0 and a bottom margin of 8.5, and the others get a top margin of
                        // 5.0.
                        if (badge.type != 4) {
                            val offsetPercentX = -1
                            val offsetPercentY = 1.0f
                            val alignEdge = true
                            badge.style().setOffset(offsetPercentX, offsetPercentY, alignEdge)

                            if (badge.type == 2 || badge.type == 3) {
                                val marginTop = 3.0f
                                badge.style().setMarginTop(marginTop, alignEdge)
                                val marginBottom = 8.5f
                                badge.style().setMarginBottom(marginBottom, alignEdge)
                            } else {
                                val marginTop = 5.0f
                                badge.style().setMarginTop(marginTop, alignEdge)
                            }
                        }
                        badge.update()
                        // Registers the case under its code so the click handler can find and
                        // release it through getBadgeViewCaseByCode.
                        BadgeManager.bindBadgeViewCase(badgeCode, badge)
                    } ?: let {
                        badgeViewCase?.release()
                        badgeViewCase = null
                    }
                }
            }
            badgeLiveData.observe(lifecycleOwner, observer)
            // Stored so the next initBadgeCode call detaches exactly this observer and no other.
            badgeUnbind = { badgeLiveData.removeObserver(observer) }
        }
    }

    /**
     * Builds a JSON payload from a fixed target page, the item name, its url and its priority as a
     * string, and passes the click flag through to trackAopIconEvent unchanged.
     */
    private fun reportClick(info: BoxInfo, click: Boolean = false) {
        val itemData = JSONObject().apply {
            put("target_page", "非老板页面首页宫格")
            put("icon_name", info.name)
            put("jump_url", info.url)
            put("icon_priority", "${info.priority}")
        }
        EventTracker.trackAopIconEvent(click, itemData)

    }
}
