package app.projection;

/**
 * A renderer of a 360-degree scene that follows the device's motion.
 */
public interface SceneRenderer {

    /** The camera's rotation (an axis-angle vector, radians) at the given time. */
    void onCameraMotion(long timeUs, float[] rotation);

    /** The camera motion starts over, for example after a seek. */
    void reset();
}
