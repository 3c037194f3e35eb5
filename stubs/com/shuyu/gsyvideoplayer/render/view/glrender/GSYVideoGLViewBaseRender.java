// Stand-in for GSYVideoPlayer (not served by any registry): a custom GL renderer for the GL render view; this
// stand-in draws no GL, so it only carries the renderer the app hands in.
package com.shuyu.gsyvideoplayer.render.view.glrender;

public abstract class GSYVideoGLViewBaseRender {
}
