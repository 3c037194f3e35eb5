/*
 * Draws decoded video frames from an external texture through a projection mesh, rotated by camera
 * orientation. onVideoFrame queues each frame's presentation time and projection keyed by release
 * time, onCameraMotion feeds the orientation tracker, and the SurfaceTexture callback flags new
 * frames. drawFrame then latches the frame, uses its texture timestamp to pick the matching
 * rotation and projection, and draws. init must run on the GL thread before drawFrame; reset
 * clears timing and orientation state.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import util.Checks;
import app.util.GlUtil;
import app.util.TimedQueue;

import app.playback.FrameListener;

import app.projection.OrientationTracker;
import app.projection.Projection;
import app.projection.ProjectionDecoder;
import app.projection.SceneRenderer;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProjectionRenderer implements FrameListener, SceneRenderer {

  /**
   * Last values passed through updateProjection, kept only to detect changes between frames.
   */
  @Nullable public byte[] projectionData;
  public int stereoMode;

  /**
   * Set by the SurfaceTexture callback and cleared by drawFrame's compareAndSet, so each signalled
   * frame is latched once.
   */
  public final AtomicBoolean frameAvailable = new AtomicBoolean();

  public SurfaceTexture surfaceTexture;
  public int textureId;

  /**
   * While true, the next latched frame resets the rotation to identity before looking up
   * orientation, so stale rotation is not carried past a reset.
   */
  public final AtomicBoolean identityPending = new AtomicBoolean(true);

  public final ProjectionDrawer drawer = new ProjectionDrawer();

  public final OrientationTracker orientationTracker = new OrientationTracker();

  public final TimedQueue<Long> timestampQueue = new TimedQueue<>();
  public final TimedQueue<Projection> projectionQueue = new TimedQueue<>();

  public final float[] rotationMatrix;
  public final float[] mvpMatrix;

  /**
   * Volatile so a value from setDefaultStereoMode is visible to the thread calling
   * updateProjection.
   */
  public volatile int defaultStereoMode;

  public ProjectionRenderer() {
    this.rotationMatrix = new float[16];
    this.mvpMatrix = new float[16];
    this.defaultStereoMode = 0;
    // -1 differs from any resolved mode unless the default is also -1, so the first
    // updateProjection normally queues a projection.
    this.stereoMode = -1;
  }

  /**
   * Sets the default stereo mode. If a stereo mode is included in the content metadata, it will
   * take precedence over this default.
   */
  public void setDefaultStereoMode(int stereoMode) {
    this.defaultStereoMode = stereoMode;
  }

  /**
   * Only raises the flag; the texture update waits for drawFrame on the GL thread.
   */
  private void onFrameAvailable(SurfaceTexture surfaceTexture) {
    frameAvailable.set(true);
  }

  /**
   * Creates the output texture and returns the {@link SurfaceTexture} used for output.
   */
  public SurfaceTexture init() {
    // Set the background frame color.
    GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
    GlUtil.checkGlError();
    drawer.init();
    GlUtil.checkGlError();
    textureId = GlUtil.createExternalTexture();
    surfaceTexture = new SurfaceTexture(textureId);
    surfaceTexture.setOnFrameAvailableListener(this::onFrameAvailable);
    return surfaceTexture;
  }

  @Override
  public void onVideoFrame(
      long presentationTimeUs,
      long releaseTimeNs,
      Format format,
      @Nullable MediaFormat mediaFormat) {
    // Keyed by release time because drawFrame looks entries up with the SurfaceTexture timestamp.
    timestampQueue.add(releaseTimeNs, presentationTimeUs);
    updateProjection(format.projectionData, format.stereoMode, releaseTimeNs);
  }

  @Override
  public void onCameraMotion(long timeUs, float[] rotation) {
    orientationTracker.add(timeUs, rotation);
  }

  @Override
  public void reset() {
    timestampQueue.clear();
    orientationTracker.reset();
    identityPending.set(true);
  }

  public void drawFrame(float[] viewProjectionMatrix, boolean firstFrameAfterResume) {
    // Clear the rendered frame.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GlUtil.checkGlError();

    // Latch a frame if one is available.
    if (frameAvailable.compareAndSet(true, false)) {
      // Requires init to have created the texture.
      Checks.checkNotNull(surfaceTexture).updateTexImage();
      GlUtil.checkGlError();

      if (identityPending.compareAndSet(true, false)) {
        Matrix.setIdentityM(rotationMatrix, 0 /* smOffset */);
      }

      long timestampNs = surfaceTexture.getTimestamp();
      // Despite its name, the value is the presentation time in microseconds queued by
      // onVideoFrame, matching the microsecond times given to the orientation tracker.
      Long frameTimeNs = timestampQueue.pollFloor(timestampNs);
      if (frameTimeNs != null) {
        orientationTracker.getRotation(rotationMatrix, frameTimeNs);
      }
      Projection projection = projectionQueue.poll(timestampNs);
      if (projection != null) {
        drawer.setProjection(projection);
      }
    }

    // mvp = viewProjection × rotation, so the camera rotation is applied to the mesh before the
    // view projection.
    Matrix.multiplyMM(
        mvpMatrix, 0 /* resultOffset */, viewProjectionMatrix, 0 /* lhsOffset */, rotationMatrix, 0 /* rhsOffset */);
    drawer.draw(textureId, mvpMatrix, firstFrameAfterResume);
  }

  public void release() {
    drawer.release();
  }

  public final void updateProjection(@Nullable byte[] projectionData, int stereoMod, long ns) {
    byte[] oldProjectionData = this.projectionData;
    int oldStereoMode = stereoMode;
    this.projectionData = projectionData;
    // -1 means the format carries no stereo mode; for example, with default 2 the resolved mode is
    // 2.
    stereoMode = stereoMod == -1 ? defaultStereoMode : stereoMod;
    // Arrays.equals treats two null arrays as equal, so absent data twice with the same mode
    // queues nothing.
    if (oldStereoMode == stereoMode && Arrays.equals(oldProjectionData, this.projectionData)) {
      // Projection data hasn't changed.
      return;
    }
    @Nullable
    Projection projection =
        this.projectionData != null ? ProjectionDecoder.decode(projectionData, stereoMode) : null;
    // Absent, undecodable or unsupported projection data falls back to the default mesh for the
    // resolved stereo mode.
    if (projection == null || !ProjectionDrawer.isSupported(projection)) {
      projection = Projection.createDefault(stereoMode);
    }
    // Keyed by release time so drawFrame switches projection when the matching frame is latched.
    projectionQueue.add(ns, projection);
  }
}
