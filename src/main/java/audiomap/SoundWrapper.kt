package audiomap

import sound.Sound2
import soundconfig.SoundConfig

/**
 * The sounds of one broadcast language (its SoundConfig), handed to a sound manager by where they
 * are kept: raw resources, assets, files on the device, cached downloads (URIs) and the language's
 * own default cue. The config's sounds are registered once per wrapper (the player makes one for
 * each manager, so no two managers share a Sound2), each named by its key.
 */
class SoundWrapper(private val config: SoundConfig?) {

    private val registered: Map<String, Sound2> by lazy {
        LinkedHashMap<String, Sound2>().also { config?.registerSounds(it) }
    }

    private fun addByType(map: MutableMap<String, Sound2>, type: Int) {
        for ((key, sound) in registered) {
            if (sound.sourceType == type) {
                if (sound.name == null) sound.name = key
                map[key] = sound
            }
        }
    }

    fun addRawSounds(map: MutableMap<String, Sound2>) = addByType(map, Sound2.TYPE_RAW)

    fun addAssetSounds(map: MutableMap<String, Sound2>) = addByType(map, Sound2.TYPE_ASSET)

    fun addFileSounds(map: MutableMap<String, Sound2>) = addByType(map, Sound2.TYPE_FILE)

    fun addCacheSounds(map: MutableMap<String, Sound2>) = addByType(map, Sound2.TYPE_URI)

    /** The language's default cue, under DEFAULT_KEY, unless a sound of that key is there already. */
    fun addLocalSounds(map: MutableMap<String, Sound2>) {
        val sound = config?.defaultSound ?: return
        if (!map.containsKey(DEFAULT_KEY)) {
            sound.name = DEFAULT_KEY
            map[DEFAULT_KEY] = sound
        }
    }

    companion object {
        const val DEFAULT_KEY = "DEFAULT"
    }
}
