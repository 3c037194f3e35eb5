/*
 * Shows one operation card as a number block plus up to three icon slots, each icon carrying a
 * live badge. The constructor inflates the layout into the parent, and initView fills it from the
 * card's first content entry and wires clicks to openCard. Badge state comes as LiveData from the
 * activity's MainAccountBadgeViewModel. Each observer is kept in observerMap so onCardShown can
 * detach all of them. An icon click navigates first, then clears that icon's badge in both
 * BadgeManager and the view model.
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
import com.brisatix.rennevel.databinding.LayoutHomeOperationGroupNumAndGrid3Binding
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel
import com.brisatix.rennevel.ui.main.MainActivity
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.HomeFragment
import click.SingleClick
import router.Router

class ItemNum1Grid3(parent: ViewGroup, private val fragment: HomeFragment, card: OperationCard.Card?) :
    BaseOperationCardItem(card) {


    private val context: Context
    private val binding: LayoutHomeOperationGroupNumAndGrid3Binding

    /**
     * Null when the host activity is not a MainActivity; then no badges are bound, and clearBadge
     * only disposes the BadgeManager entry.
     */
    private var mainViewModel: MainAccountBadgeViewModel? = null
    /**
     * Keyed by LiveData, so binding the same stream again replaces the stored observer instead of
     * adding a second one.
     */
    private val observerMap = mutableMapOf<MutableLiveData<BadgeViewCase>, Observer<BadgeViewCase>>()
    private val badgeStrokeColor = Color.parseColor("#FFFFFF")   // 红点描边颜色
    init {
        context = parent.context
        // attachToRoot is true, so the layout is already a child of parent when init ends;
        // createView just returns that root.
        binding = LayoutHomeOperationGroupNumAndGrid3Binding.inflate(LayoutInflater.from(context), parent, true)
        initView()
    }

    override fun onCardShown() {
        super.onCardShown()
        // Only detaches observers: the map keeps its entries and badges already attached stay on
        // the icons, but they no longer follow state changes.
        observerMap.forEach {
            it.key.removeObserver(it.value)
        }
    }

    private fun clearBadge(badgeCode: String?) {
        // Null or blank codes are skipped, as there is nothing to look up.
        if (badgeCode.isNullOrBlank()) {
            return
        }
        BadgeManager.find(badgeCode)?.let {
            it.dispose()
        }
        mainViewModel?.clearBadgeByCode(badgeCode)
    }

    /**
     * Maps slots 0..2 to their views; any other position yields null so callers skip it, as do
     * getContentView and getImageView.
     */
    private fun getClickView(position: Int): View? {
        return when (position) {
            0 -> {
                binding.click1
            }
            1 -> {
                binding.click2
            }
            2 -> {
                binding.click3
            }
            else -> null
        }
    }

    private fun getContentView(position: Int): TextView? {
        return when (position) {
            0 -> {
                binding.content1
            }
            1 -> {
                binding.content2
            }
            2 -> {
                binding.content3
            }
            else -> null
        }
    }

    private fun getImageView(position: Int): ImageView? {
        return when (position) {
            0 -> {
                binding.image1
            }
            1 -> {
                binding.image2
            }
            2 -> {
                binding.image3
            }
            else -> null
        }
    }

    override fun createView(): FrameLayout {
        return binding.root
    }

    private fun bindIconBadge(iconImage: View, iconContent: OperationCard.Card.Content.Icon) {
        mainViewModel?.let {
            val badgeCode = iconContent.icon_badge
            val badgeStateLiveData = it.getBadgeStateLiveData(badgeCode)
            // A null LiveData means this code has no badge stream, so the icon gets no badge.
            if (badgeStateLiveData != null) {
                val observer = object : Observer<BadgeViewCase> {
                    // Holds the attached badge so each emission disposes the old one first,
                    // leaving at most one badge per icon.
                    private var badgeViewCase: BadgeViewCase? = null

                    override fun onChanged(t: BadgeViewCase?) {
                        if (t != null) {
                            badgeViewCase?.let {
                                it.dispose()
                            }
                            badgeViewCase = t
                            // Here `it` is the view model from the outer let; the entity's type
                            // picks offset and style.
                            val badgeEntity = it.findBadgeByCode(badgeCode)
                            EventTracker.trackRedSpotDisplay(badgeEntity)

                            // Offset is -8dp horizontally; vertically 0 for type 4 and -1.5dp for
                            // any other type, including a null entity.
                            t.attach(iconImage, 0, Point(
                                ScreenUtils.dpToPxTruncated(fragment.context, -8f),
                                if (badgeEntity?.type == 4)0 else ScreenUtils.dpToPxTruncated(fragment.context, -1.5f)
                            ))
                            if (badgeEntity?.type != 4) { // 实心红点和数字角标，描边颜色为白色
                                if (badgeEntity?.type == 3 || badgeEntity?.type == 2){
                                    // 数字角标大小一样设置
                                    t.style().setRadius(3f, true);
                                    t.style().setMargin(8.5f,true)
                                }else{
                                    t.style().setRadius(5f, true);
                                }
                                t.style().setStroke(badgeStrokeColor, 1f, true)
                            }
                            t.update()
                            // Registered under badgeCode so clearBadge can find and dispose this
                            // instance.
                            BadgeManager.register(badgeCode, t);
                        } else {
                            badgeViewCase?.let {
                                it.dispose()
                            }
                            badgeViewCase = null
                        }
                    }
                }
                // Drops every observer this owner holds on the LiveData before adding the new one,
                // so rebinding does not stack observers.
                badgeStateLiveData.removeObservers(fragment.activityCompact)
                observerMap[badgeStateLiveData] = observer
                // Tied to fragment.activityCompact's lifecycle, so the observer lasts until that
                // owner ends or onCardShown removes it.
                badgeStateLiveData.observe(fragment.activityCompact, observer)
            }
        }
    }

    private fun initView() {
        if (fragment.activity is MainActivity) {
            mainViewModel = (fragment.activity as MainActivity)
                .viewModelProvider[MainAccountBadgeViewModel::class.java]
        }
        card?.let {
            it.content?.let {
                it.getOrNull(0)?.let {
                    it.data?.let {
                        if (it.isNotEmpty()) {
                            // Only the first entry of the first content's data is used, and it
                            // must be a NumDetail or the cast throws.
                            val numDetail = it[0] as OperationCard.Card.Content.NumDetail
                            binding.tip1.text = numDetail.label
                            binding.num1.text = numDetail.value
                            binding.numGroup.setOnClickListener(object : View.OnClickListener {
                                @SingleClick
                                override fun onClick(v: View?) {
                                    // Index -1 marks the number block for openCard's tracking
                                    // label.
                                    openCard(-1, numDetail.url, numDetail.label, numDetail.auth_code)
                                }
                            })
                            fragment.registerAuthCode(numDetail.auth_code, numDetail.url)
                        }
                    }
                    it.icons?.let {
                        val listSize = it.size
                        for (index in 0 until listSize) {
                            // Icons are right-aligned in the three slots: with 2 icons, index 0
                            // goes to slot 1 and index 1 to slot 2, leaving slot 0 unset. With
                            // more than 3 icons, the leading ones map below 0 and get no views.
                            val realPosition = index + (3 - listSize)
                            val iconContent = it[index] as OperationCard.Card.Content.Icon
                            getContentView(realPosition)?.text = iconContent.icon_name
                            getImageView(realPosition)?.let {iconImage ->
                                ImageLoader.loadObjectNoPlaceholder(iconImage,iconContent.icon)
                                bindIconBadge(iconImage, iconContent)
                            }
                            getClickView(realPosition)?.let {
                                it.setOnClickListener(object : View.OnClickListener {
                                    @SingleClick
                                    override fun onClick(v: View?) {
                                        // Passes the list index, not the slot, and navigates
                                        // before the badge is cleared.
                                        openCard(index, iconContent.icon_url, iconContent.icon_name ?: "", iconContent.icon_auth_code)
                                        clearBadge(iconContent.icon_badge)
                                    }
                                })
                            }
                            // Registered for every icon, including ones whose slot has no view.
                            fragment.registerAuthCode(iconContent.icon_auth_code, iconContent.icon_url)
                        }
                    }
                }
            }
        }
    }

    private fun openCard(index: Int, url: String?, name: String, authCode: String?) {
        // Without a url there is neither tracking nor navigation.
        if (url.isNullOrEmpty()) {
            return
        }
        // A fixed label for the number block, otherwise icon plus the 1-based list index: the
        // second of two icons (index 1, slot 2) is tracked as icon2.
        trackClick(if (index == -1) "数值1" else "icon${index+1}", url, name)
        // The auth code is passed as the user_permission_code extra, even when it is null.
        Router.getInstance().build(url).withString("user_permission_code", authCode).navigation(context)
    }
}
