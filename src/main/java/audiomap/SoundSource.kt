/*
 * Describes a source of Sound2 clips looked up by string key, with regionCode defaulting to "cn".
 * The pre and after helpers map a list of keys to clips in list order, and implementers supply
 * soundMap and the amount conversion.
 */
package audiomap

import sound.Sound2

/**
 * 音频源
 */
interface SoundSource {

    /**
     * 大区编码
     */
    val regionCode: String
        get() = "cn"

    /**
     * 音频
     */
    var soundMap: MutableMap<String, Sound2>?

    fun getPreSounds(pre: List<String>?): List<Sound2> {
        if (pre.isNullOrEmpty()) return emptyList()
        return ArrayList<Sound2>().apply {
            // A null soundMap yields an empty list, missing keys are skipped and repeats are kept.
            // For example, ["a","x","a"] with only "a" mapped gives two clips.
            soundMap?.let {
                for (sn in pre) {
                    if (it.containsKey(sn)) {
                        it[sn]?.let { sound -> add(sound) }
                    }
                }
            }
        }
    }

    fun getAfterSounds(after: List<String>?): List<Sound2> {
        if (after.isNullOrEmpty()) return emptyList()
        return ArrayList<Sound2>().apply {
            soundMap?.let {
                for (value in after) {
                    if (it.containsKey(value)) {
                        it[value]?.let { sound -> add(sound) }
                    }
                }
            }
        }
    }

    fun getAmountSounds(amount: String): List<Sound2>
}
