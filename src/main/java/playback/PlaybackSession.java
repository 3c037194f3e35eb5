package playback;

import com.shuyu.gsyvideoplayer.render.view.glrender.GSYVideoGLViewBaseRender;

/**
 * A custom GL renderer of a playback: VideoRenderManager hands it to the GL render view
 * (render type 2), and SessionEventListener hears its events.
 */
public abstract class PlaybackSession extends GSYVideoGLViewBaseRender {
}
