/*
 * Maps each Chinese numeral, unit and decimal-point character to a sound key constant;
 * AmountSounds uses these keys to look up entries in its soundMap.
 */
package app.audio

object CnNumberMap {
    const val ZERO = "ZERO"
    const val ONE = "ONE"
    const val TWO = "TWO"
    /**
     * Key for 两, kept apart from TWO so that 贰 and 两 can map to different sounds.
     */
    const val LIANG = "LIANG"
    const val THREE = "THREE"
    const val FOUR = "FOUR"
    const val FIVE = "FIVE"
    const val SIX = "SIX"
    const val SEVEN = "SEVEN"
    const val EIGHT = "EIGHT"
    const val NINE = "NINE"
    const val TEN = "TEN"
    const val HUNDRED = "HUNDRED"
    const val THOUSAND = "THOUSAND"
    const val TEN_THOUSAND = "TEN_THOUSAND"
    const val DOT = "DOT"
    const val YUAN = "YUAN"

    private val CN_NUM_MAP = mutableMapOf<String, String> (
        "零" to ZERO,
        "壹" to ONE,
        "贰" to TWO,
        "两" to LIANG,
        "叁" to THREE,
        "肆" to FOUR,
        "伍" to FIVE,
        "陆" to SIX,
        "柒" to SEVEN,
        "捌" to EIGHT,
        "玖" to NINE,
        "拾" to TEN,
        "佰" to HUNDRED,
        "仟" to THOUSAND,
        "万" to TEN_THOUSAND,
        "点" to DOT,
        "元" to YUAN
    )

    /**
     * Returns the backing map itself rather than a copy, so changes made through it affect every
     * later lookup.
     */
    val cnNumMap: MutableMap<String, String> get() = CN_NUM_MAP
}
