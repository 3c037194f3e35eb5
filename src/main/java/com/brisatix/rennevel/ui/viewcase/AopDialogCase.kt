/*
 * Picks at most one popup from dialogInfo at construction and, unless a dialog is already up,
 * opens it through MainScope. Candidates must be inside their online window and not yet shown,
 * then pass frequency limits checked against the stored history of shown dialogs.
 */
package com.brisatix.rennevel.ui.viewcase

import android.content.Context
import app.dialog.AopDialog
import com.brisatix.rennevel.cache.AopDialogData
import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo
import com.brisatix.rennevel.ui.main.domain.model.AopShowDialogInfo
import aop.AopCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AopDialogCase(context: Context, private val dialogInfo: AopDialogInfo, pageId: String) : AopCase {
    init {
        if (!AopDialog.dialogShow) {
            val detail = selectPopupDetail()
            if (detail != null) {
                MainScope().launch {
                    AopDialog(context, detail, pageId)
                }
            }
        }
    }

    private fun selectPopupDetail(): AopDialogInfo.Detail? {
        if (dialogInfo.popup_list.isNullOrEmpty()) return null
        val currentTimeStamp = System.currentTimeMillis()
        val popupList = ArrayList<AopDialogInfo.Detail>()
        dialogInfo.popup_list.forEach {
            // Both bounds are inclusive, so a popup whose onlineTime equals now is kept.
            if (currentTimeStamp <= it.offlineTime && it.onlineTime <= currentTimeStamp &&
                !AopDialogData.instance.isDialogShown(it.pcId)) {
                popupList.add(it)
            }
        }
        if (popupList.isNullOrEmpty()) return null

        // Only the first candidate's fieldCode selects the per-field history, even if later
        // candidates have another one.
        val fieldCode = popupList[0].fieldCode
        val showInfoList = AopDialogData.instance.loadDialogInfos()
        val maxLimitList = ArrayList<AopDialogInfo.Limit>()
        var maxLimitDuring = 0L
        var limit: AopDialogInfo.Limit? = null
        dialogInfo.limit_list?.forEach {
            // A type 0 entry is the scene limit, with the last one winning if there are several;
            // every other type is a max limit. maxLimitDuring covers all entries, so history is
            // prefiltered to the widest window.
            if (it.type == 0) {
                limit = it
            } else {
                maxLimitList.add(it)
            }
            maxLimitDuring = maxOf(maxLimitDuring, it.limitDuring)
        }
        val sameScenePopupArray = ArrayList<AopShowDialogInfo>()
        val sameFieldCodePopupArray = ArrayList<AopShowDialogInfo>()
        showInfoList.forEach {
            limit?.apply {
                val timeInterval = currentTimeStamp - it.showTime
                if (timeInterval <= this.limitDuring * 1000) {
                    sameScenePopupArray.add(it)
                }
            }
            if (fieldCode == it.fieldCode) {
                val timeInterval = currentTimeStamp - it.showTime
                if (timeInterval <= maxLimitDuring * 1000) {
                    sameFieldCodePopupArray.add(it)
                }
            }
        }
        // Example: a scene limit of 3600 s and 2 times with two shows in the last hour gives
        // false, so only scene 1 items can still be returned.
        val isShowPopup = limit == null || sameScenePopupArray.size < (limit?.limitTimes ?: 0)
        for (item in popupList) {
            // Scene 1 items bypass every limit and are returned at once.
            if (item.scene == 1) return item
            if (isShowPopup) {
                if (maxLimitList.isNullOrEmpty()) return item
                var validate = true
                maxLimitList.forEach {
                    var count = 0
                    sameFieldCodePopupArray.forEach { info ->
                        val timeInterval = currentTimeStamp - info.showTime
                        if (timeInterval <= it.limitDuring * 1000) count++
                    }
                    // For example, a limit of 86400 s and 3 times fails after three same-field
                    // shows in a day. return@forEach only moves to the next limit, but validate
                    // stays false and does not depend on item, so later non-scene-1 items fail
                    // too.
                    if (count >= it.limitTimes) {
                        validate = false
                        return@forEach
                    }
                }
                if (validate) {
                    return item
                }
            }
        }
        return null
    }
}
