package english

import app.audio.CnNumberMap
import audiomap.SoundSource
import sound.Sound2

/**
 * Reads the amount digit by digit ("13.50": one, three, dot, five, zero) with the digit sounds
 * of the sound map.
 */
open class EnglishAmountSounds(override var soundMap: MutableMap<String, Sound2>?) : SoundSource {
    override val regionCode: String
        get() = "en"

    override fun getAmountSounds(amount: String): List<Sound2> {
        val map = soundMap
        if (amount.isEmpty() || map.isNullOrEmpty()) return emptyList()
        val sounds = ArrayList<Sound2>()
        for (c in amount) {
            val key = if (c == '.') CnNumberMap.DOT else DIGITS.getOrNull(c - '0') ?: continue
            map[key]?.let { sounds.add(it) }
        }
        return sounds
    }

    companion object {
        private val DIGITS = listOf(
            CnNumberMap.ZERO, CnNumberMap.ONE, CnNumberMap.TWO, CnNumberMap.THREE, CnNumberMap.FOUR,
            CnNumberMap.FIVE, CnNumberMap.SIX, CnNumberMap.SEVEN, CnNumberMap.EIGHT, CnNumberMap.NINE
        )
    }
}
