/*
 * Integer status codes used as Messenger message codes and as notification states for sound
 * playback.
 */
package app.notify;

public class SoundStatus {

    public static final int STATUS_PLAYING  	= 1;
    public static final int STATUS_STOPPED    	= 2;
    public static final int STATUS_LOW_VOLUME   = 3;

}
