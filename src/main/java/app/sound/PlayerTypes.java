/*
 * String identifiers for the three player implementations SoundManager can select.
 */
package app.sound;

public class PlayerTypes {

    public final static String EXO_TYPE = "exo";
    //MediaPlayer音频播放器
    public final static String MP_TYPE = "mp";
    //SoundPool音频播放器
    public final static String POOL_TYPE = "pool";

}
