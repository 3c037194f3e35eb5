/*
 * Callback receiving a named player session event with its render view, state code and
 * play-when-ready flag.
 */
package surface;

import com.shuyu.gsyvideoplayer.render.view.glrender.GSYVideoGLViewBaseRender;

public interface SessionEventListener {

    void onEvent(GSYVideoGLViewBaseRender render,
                 String eventName,
                 int eventState,
                 boolean playWhenReady);
}
