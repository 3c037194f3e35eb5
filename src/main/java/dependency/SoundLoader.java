package dependency;

import android.media.SoundPool;

import com.brisatix.util.dependence.Sound;

import java.util.Map;

/**
 * Where the voice broadcast takes its sounds from, and the extras that it adds to each play's log
 * parameters.
 */
public interface SoundLoader {

    void putDialectExtra(Map<String, Object> extra);

    Map<String, Sound> getSounds();

    Map<String, Sound> loadSounds(SoundPool soundPool);

    default Map<String, Sound> getSoundMap() {
        return getSounds();
    }

    default void appendParams(Map<String, Object> params) {
        putDialectExtra(params);
    }

    default void fillCommonParams(Map<String, Object> params) {
        putDialectExtra(params);
    }

    default void appendLogParams(Map<String, Object> params) {
        putDialectExtra(params);
    }
}
