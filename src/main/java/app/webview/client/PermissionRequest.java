/*
 * A web content permission request that DefaultWebViewDelegate passes to the listener's onMessage.
 * Its resource strings equal the android.webkit.PermissionRequest constants, and the receiver
 * answers with grant or deny.
 */
package app.webview.client;

import android.net.Uri;

public interface PermissionRequest {

    public static final String RESOURCE_VIDEO_CAPTURE =
            "android.webkit.resource.VIDEO_CAPTURE";

    public static final String RESOURCE_AUDIO_CAPTURE =
            "android.webkit.resource.AUDIO_CAPTURE";

    public static final String RESOURCE_PROTECTED_MEDIA_ID =
            "android.webkit.resource.PROTECTED_MEDIA_ID";

    public static final String RESOURCE_MIDI_SYSEX =
            "android.webkit.resource.MIDI_SYSEX";

    public Uri getOrigin();

    public String[] getResources();

    public void grant(String[] resources);

    public void deny();
}
