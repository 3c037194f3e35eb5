/*
 * Serves as the base for home operation cards, holding one optional card and its display position
 * while subclasses supply the view through createView. Impression and click tracking both go
 * through track, which builds a JSON object from the card, its first content entry and the
 * position, adds the jump URL, extra keys and a fixed field location, and sends it to
 * EventTracker.
 */
package com.brisatix.rennevel.ui.main.home.component.operation.item

import android.graphics.Color
import android.view.View
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import com.brisatix.rennevel.ui.main.home.component.operation.OperationTracking
import app.util4.EventTracker

/**
 * OperationCard 卡片基类
 */
abstract class BaseOperationCardItem(val card: OperationCard.Card?) {
    // 卡片位置
    var displayPosition: Int = -1

    open fun onCardShown() {
    }

    fun trackClick(label: String, url: String?, content: String?) {
        val extra = HashMap<String, Any>()
        extra["click_name"] = label
        extra["card_content"] = content ?: ""
        // Clicks always go out with isClick true, and a null content becomes an empty string.
        track(true, url, extra)
    }

    /**
     * 创建 View
     */
    abstract fun createView(): View

    open fun track(
        isClick: Boolean,
        jumpUrl: String?,
        extra: Map<String, Any> = HashMap()
    ) {
        // With a null card no event is sent.
        card?.let {
            val content =
                if (card.content.isNullOrEmpty()) null else card.content[0]
            val jsonObject = OperationTracking.buildTrackJson(card, content, displayPosition)
            val url = jumpUrl
            if (url != null) {
                jsonObject.put("jump_url", url)
            }
            // Extra entries are written after jump_url, so an extra key with that name replaces
            // the URL.
            for (mutableEntry in extra.entries) {
                jsonObject.put(mutableEntry.key, mutableEntry.value)
            }
            // This is written last, so it always overrides any field_location given in extra.
            jsonObject.put("field_location", "num_operation")
            EventTracker.trackAopOcEvent(isClick, jsonObject)
        }
    }

    /**
     * 颜色是否有效
     */
    fun isColorValid(color: String?): Boolean {
        if (color.isNullOrBlank()) {
            return false
        }
        // Color.parseColor throws on text it cannot parse, which is turned into false here.
        return try {
            Color.parseColor(color)
            true
        } catch (e: Exception) {
            false
        }
    }
}
