package english;

import com.brisatix.rennevel.R;

import java.util.Map;

import sound.Sound2;
import soundconfig.SoundConfig;

/** English broadcast: the base amount sounds and the English "payment received" cue. */
public class EnglishSoundConfig extends SoundConfig {
    @Override
    public void registerSounds(Map<String, Sound2> map) {
        super.registerSounds(map);
        map.put("SUCCESS", new Sound2(R.raw.en_bayarlah_received, 1707L, Sound2.TYPE_RAW));
    }

    @Override
    public Sound2 getDefaultSound() {
        return new Sound2(R.raw.lingji, 0L, Sound2.TYPE_RAW);
    }
}
