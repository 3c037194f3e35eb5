/*
 * Turns an amount string into an ordered list of sounds. ChineseAmountFormatter.formatYuan renders
 * it as Chinese numeral characters, 贰 is rewritten to 两 except next to 拾, and each character is
 * mapped through CnNumberMap to a key that is then looked up in soundMap.
 */
package app.audio

import audiomap.SoundSource
import sound.Sound2

class AmountSounds(override var soundMap: MutableMap<String, Sound2>?) : SoundSource {
    private val tag = AmountSounds::class.java.simpleName

    override fun getAmountSounds(amount: String): List<Sound2> {
        if ("" == amount) {
            return emptyList()
        }
        "amount:$amount"
        val numStr = ChineseAmountFormatter.formatYuan(amount)
        if (numStr.isNullOrEmpty()) {
            return emptyList()
        }
        "numStr:$numStr"
        val sb = StringBuilder()
        // Two becomes LIANG, except right before or after 拾, where it stays 贰
        if (numStr.contains("贰")) sb.apply {
            if (numStr.contains("点")) {
                // Only the part before 点 is rewritten, so digits after the decimal point keep 贰.
                val split = numStr.split("点")
                var str = split[0].replace("贰", "两")
                str = str.replace("两拾", "贰拾")
                str = str.replace("拾两", "拾贰")
                sb.append(str).append("点").append(split[1])
            } else {
                sb.append(
                    numStr.replace("贰", "两")
                        .replace("两拾", "贰拾")
                        .replace("拾两", "拾贰")
                )
            }
         }
        else sb.append(numStr)
        "sb:$sb"
        if (soundMap.isNullOrEmpty() || sb.isEmpty()) return emptyList()
        val sounds = ArrayList<Sound2>()
        // Walks one character at a time. A character with no CnNumberMap entry is looked up as
        // itself, and a key absent from soundMap is skipped. For example, 贰佰元 becomes 两佰元 and
        // yields LIANG, HUNDRED, YUAN, while 贰拾贰元 ends up unchanged.
        for (i in 0..sb.lastIndex) {
            val offset = i+1
            "i:$i  sb size:${sb.length}"
            var key = sb.substring(i, offset)
            "key:$key"
            CnNumberMap.cnNumMap[key]?.let {
                key = it
            }
            if (soundMap!!.containsKey(key)) sounds.add(soundMap!![key]!!)
        }
        return sounds
    }
}
