/*
 * Stores per-user dialog records in the MMKV instance "AopDialog", shared through a lazily created
 * singleton. It keeps two kinds of value: a JSON list of AopShowDialogInfo, and one boolean
 * shown-flag per pcId. Every key passes through scopeKey, so each logged-in user sees a separate
 * set. addDialogInfo reads the whole list, appends one entry and writes the whole list back.
 */
package com.brisatix.rennevel.cache

import com.tencent.mmkv.MMKV
import com.brisatix.rennevel.ui.main.domain.model.AopShowDialogInfo
import json.GsonUtils
import com.google.gson.reflect.TypeToken

class AopDialogData private constructor() {

    private val mmkv: MMKV

    init {
        mmkv = MMKV.mmkvWithID("AopDialog")
    }

    /**
     * 获取之前所有的弹窗数据
     */
    fun loadDialogInfos(): MutableList<AopShowDialogInfo> {
        // The empty default makes a missing key fall through to the empty-list return below.
        val json = mmkv.getString(scopeKey("AopDialogData"), "")
        if (!json.isNullOrEmpty()) {
            return try {
                // 将JSON转换为Kotlin列表
                GsonUtils.getInstance().gson.fromJson<MutableList<AopShowDialogInfo>>(
                    json, AopDialogListType().type
                )
            } catch (e: Exception) {
                // Malformed JSON gives an empty list instead of an exception. The next
                // addDialogInfo then replaces the stored value with a list holding only the new
                // entry.
                ArrayList()
            }
        }
        return java.util.ArrayList()
    }

    /**
     * 保存弹窗数据
     */
    fun addDialogInfo(info: AopShowDialogInfo) {
        val dialogInfos = loadDialogInfos()
        // Entries are not de-duplicated, so adding the same info twice stores it twice.
        dialogInfos.add(info)
        // 将列表转换为JSON并保存到MMKV
        mmkv.putString(
            scopeKey("AopDialogData"),
            GsonUtils.getInstance().gson.toJson(dialogInfos)
        )
    }

    /**
     * 检查指定pcId的弹窗是否已显示过
     * @param pcId 需要检查的弹窗ID
     * @return true表示已显示过，false表示未显示
     */
    fun isDialogShown(pcId: String): Boolean {
        return mmkv.getBoolean(scopeKey(pcId), false)
    }

    /**
     * 标记指定pcId的弹窗为已显示
     * @param pcId 标记为已显示的弹窗ID
     */
    fun markDialogShown(pcId: String) {
        mmkv.putBoolean(scopeKey(pcId), true)
    }

    /**
     * This subclass captures the generic list type, so Gson rebuilds AopShowDialogInfo elements
     * rather than plain maps.
     */
    private class AopDialogListType : TypeToken<MutableList<AopShowDialogInfo?>?>()

    /**
     * Appends the session's ucUserId with no separator; for example, "p1" with user id "42"
     * becomes "p142".
     */
    private fun scopeKey(key: String): String = key + UserSessionCache.getInstance().ucUserId

    companion object {
        @JvmStatic
        val instance: AopDialogData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AopDialogData() }
    }
}
