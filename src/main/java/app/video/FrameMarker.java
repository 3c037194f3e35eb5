/*
 * Experimental marker interface with no members.
 */
package app.video;

import app.util.ExperimentalApi;

@ExperimentalApi
public interface FrameMarker {
}
