/*
 * Wraps the MMKV instance "grayData_mmkv" and holds five keyed values. Two are CareSelect objects
 * stored as JsonSerializer strings, and three are booleans. Each value has has, get, set and clear
 * accessors that all name the same literal key. The has methods tell an absent key apart from a
 * stored value, which the boolean getters cannot do because they fall back to false or to a given
 * default. Only one instance is created, lazily.
 */
package com.brisatix.rennevel.cache

import com.tencent.mmkv.MMKV
import com.brisatix.rennevel.ui.main.domain.model.CareSelect
import json.JsonSerializer

class GrayDataMMKV private constructor() {
    private val grayDataMMKV = MMKV.mmkvWithID("grayData_mmkv")

    companion object {
        @JvmStatic
        val instance: GrayDataMMKV by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GrayDataMMKV() }
    }

    fun hasBossCircleData(): Boolean{
        // contains is true even when the stored value is false, so this separates "never set" from
        // "set to false".
        return grayDataMMKV.contains("bossCircleData")
    }

    fun hasBossCircleVisible() :Boolean{
        return grayDataMMKV.contains("bossCircleVisible")
    }

    fun hasCareSelect() : Boolean{
        return grayDataMMKV.contains("careSelect")
    }

    fun hasNeedCsbIntro() : Boolean{
        return grayDataMMKV.contains("needCsbIntro")
    }

    fun hasStoreVisible() : Boolean{
        // The key is spelled "storeVisibile" in all five of its accessors. Changing the spelling
        // in one place would make that accessor read or write a different entry.
        return grayDataMMKV.contains("storeVisibile")
    }

    fun getBossCircleData(): CareSelect?{
        // bossCircleData is also decoded into CareSelect, the same type as careSelect, but under a
        // separate key.
        val json = grayDataMMKV.decodeString("bossCircleData")
        return JsonSerializer.getInstance().deserialize(CareSelect::class.java,json)
    }

    fun getBossCircleVisible() : Boolean{
        // With no default, an absent key reads as false; getBossCircleVisibleOr supplies another
        // fallback.
        return grayDataMMKV.decodeBool("bossCircleVisible")
    }

    fun getBossCircleVisibleOr(defaultValue : Boolean) : Boolean{
        return grayDataMMKV.decodeBool("bossCircleVisible",defaultValue)
    }

    fun getCareSelect() : CareSelect?{
        val json = grayDataMMKV.decodeString("careSelect")
        return JsonSerializer.getInstance().deserialize(CareSelect::class.java,json)
    }

    /**
     * Exposes the store itself, so callers can touch keys outside these accessors. The return type
     * is nullable even though the field is always set.
     */
    fun getMmkv() : MMKV?{
        return grayDataMMKV
    }

    fun getNeedCsbIntro() : Boolean{
        return grayDataMMKV.decodeBool("needCsbIntro")
    }

    fun getNeedCsbIntroOr(defaultValue: Boolean) : Boolean{
        return grayDataMMKV.decodeBool("needCsbIntro",defaultValue)
    }

    fun getStoreVisible() : Boolean{
        return grayDataMMKV.decodeBool("storeVisibile")
    }

    fun getStoreVisibleOr(defaultValue: Boolean) : Boolean{
        return grayDataMMKV.decodeBool("storeVisibile",defaultValue)
    }

    /**
     * After removal, hasBossCircleData returns false again.
     */
    fun clearBossCircleData(){
        grayDataMMKV.remove("bossCircleData")
    }

    fun clearBossCircleVisible(){
        grayDataMMKV.remove("bossCircleVisible")
    }

    fun clearCareSelect(){
        grayDataMMKV.remove("careSelect")
    }

    fun clearNeedCsbIntro(){
        grayDataMMKV.remove("needCsbIntro")
    }

    fun clearStoreVisible(){
        grayDataMMKV.remove("storeVisibile")
    }

    fun setBossCircleData(bossCircleData: CareSelect?) : Boolean{
        // Stores the serialized JSON string that getBossCircleData deserializes, and returns
        // MMKV's encode result.
        return grayDataMMKV.encode("bossCircleData", JsonSerializer.getInstance().serialize(bossCircleData))
    }

    fun setBossCircleVisible(bossCircleVisible: Boolean) : Boolean{
        return grayDataMMKV.encode("bossCircleVisible", bossCircleVisible)
    }

    fun setCareSelect(careSelect: CareSelect?) : Boolean{
        return grayDataMMKV.encode("careSelect", JsonSerializer.getInstance().serialize(careSelect))
    }

    fun setNeedCsbIntro(needCsbIntro: Boolean) : Boolean{
        return grayDataMMKV.encode("needCsbIntro", needCsbIntro)
    }

    /**
     * The parameter keeps the same spelling as the stored key.
     */
    fun setStoreVisible(storeVisibile: Boolean) : Boolean{
        return grayDataMMKV.encode("storeVisibile", storeVisibile)
    }
}
