package malay;

import com.brisatix.rennevel.R;

import java.util.Map;

import sound.Sound2;
import soundconfig.SoundConfig;

/** Malay broadcast: the base amount sounds and the Malay "payment received" cue. */
public class MalaySoundConfig extends SoundConfig {
    @Override
    public void registerSounds(Map<String, Sound2> map) {
        super.registerSounds(map);
        map.put("SUCCESS", new Sound2(R.raw.ms_bayarlah_terima, 1659L, Sound2.TYPE_RAW));
    }

    @Override
    public Sound2 getDefaultSound() {
        return new Sound2(R.raw.lingji, 0L, Sound2.TYPE_RAW);
    }
}
