package soundconfig;

import com.brisatix.rennevel.R;

import java.util.Map;

import app.audio.CnNumberMap;
import sound.Sound2;

/**
 * The sounds of one broadcast language, by key. The base registers the spoken amount (digits and
 * units under the CnNumberMap key names, from res/raw); a language adds its own keys on top.
 */
public abstract class SoundConfig {

    public void registerSounds(Map<String, Sound2> map) {
        map.put(CnNumberMap.ZERO, new Sound2(R.raw.zero, 575L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.ONE, new Sound2(R.raw.one, 366L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.TWO, new Sound2(R.raw.two, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.LIANG, new Sound2(R.raw.liang, 480L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.THREE, new Sound2(R.raw.three, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.FOUR, new Sound2(R.raw.four, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.FIVE, new Sound2(R.raw.five, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.SIX, new Sound2(R.raw.six, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.SEVEN, new Sound2(R.raw.seven, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.EIGHT, new Sound2(R.raw.eight, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.NINE, new Sound2(R.raw.nine, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.TEN, new Sound2(R.raw.ten, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.HUNDRED, new Sound2(R.raw.hundred, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.THOUSAND, new Sound2(R.raw.thousand, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.TEN_THOUSAND, new Sound2(R.raw.ten_thousand, 0L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.DOT, new Sound2(R.raw.dot, 418L, Sound2.TYPE_RAW));
        map.put(CnNumberMap.YUAN, new Sound2(R.raw.yuan, 418L, Sound2.TYPE_RAW));
    }

    /** Played when a key has no sound of its own. */
    public abstract Sound2 getDefaultSound();
}
