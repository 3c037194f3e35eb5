package malay

import english.EnglishAmountSounds
import sound.Sound2

/** Malay reads the amount digit by digit, as English does. */
class MalayAmountSounds(soundMap: MutableMap<String, Sound2>?) : EnglishAmountSounds(soundMap) {
    override val regionCode: String
        get() = "ms"
}
