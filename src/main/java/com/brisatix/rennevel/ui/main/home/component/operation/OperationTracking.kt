/*
 * Builds JSON analytics payloads for operation cards. buildTrackJson returns card and content
 * fields for the caller to send. trackFieldShow builds a field payload and sends it itself. Both
 * turn positions 1-based and map intelligence_sort to yes/no labels.
 */
package com.brisatix.rennevel.ui.main.home.component.operation

import android.text.TextUtils
import app.util4.EventTracker
import com.brisatix.rennevel.ui.main.domain.model.OperationCard
import org.json.JSONException
import org.json.JSONObject

class OperationTracking {
    companion object {

        /**
         * Either argument may be null, in which case its keys are left out. display_order is
         * always written.
         */
        fun buildTrackJson(card: OperationCard.Card?, content: OperationCard.Card.Content?, displayPosition: Int): JSONObject {
            val jo = JSONObject()
            try {
                content?.let {
                    jo.put("bu_name", content.group_name)
                    jo.put("qa_bu", content.product_name)
                    jo.put("style_name", content.style_name)
                    jo.put("card_pcid", content.publication_id)
                    // An empty or null publication_id marks the push as system ("系统"). Any other
                    // value marks it as manual ("手动").
                    jo.put("push_type", if (TextUtils.isEmpty(content.publication_id)) "系统" else "手动")
                    jo.put("card_name", content.name)
                    jo.put("card_state_name", content.state_name)
                    jo.put("card_state_id", content.state_code)
                }
                // The position is 0-based, so index 0 is reported as order 1.
                jo.put("display_order", displayPosition + 1)

                card?.let {
                    jo.put("push_order", card.priority)
                    jo.put("field_name", card.field_name)
                    jo.put("field_code", card.field_id)
                    // Only intelligence_sort 0 gives "否" (no). Every other value gives "是" (yes).
                    jo.put("it_mode", if (card.intelligence_sort == 0) "否" else "是")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jo
        }

        fun trackFieldShow(card: OperationCard.Card, position: Int) {
            val jo = JSONObject()
            try {
                jo.put("field_name", card.field_name)
                jo.put("field_code", card.field_id)
                jo.put("field_order", position + 1)
                jo.put("it_mode", if (card.intelligence_sort == 0) "否" else "是")
                // The event is sent inside the try, so a failed put skips it.
                EventTracker.trackAopOcTabClick(jo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
