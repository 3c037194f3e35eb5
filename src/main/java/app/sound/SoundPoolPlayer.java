/*
 * Sound loader that can play a tagged clip from a name-to-Sound map, optionally through a given
 * SoundPool.
 */
package app.sound;

import android.media.SoundPool;

import com.brisatix.util.dependence.Sound;

import java.util.Map;

import dependency.SoundLoader;

public interface SoundPoolPlayer extends SoundLoader {

    int playFromMap(Map<String, Sound> countMap, String mTag, String key);

    int playFromPool(Map<String, Sound> countMap, String mTag, String key, SoundPool soundPool);

}
