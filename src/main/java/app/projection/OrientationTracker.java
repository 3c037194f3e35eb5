package app.projection;

import android.opengl.Matrix;

import app.util.TimedQueue;

/**
 * Camera rotations of a 360-degree video by time. The first rotation after a reset sets the
 * forward direction: its turn about the vertical axis is taken out of every later rotation.
 */
public final class OrientationTracker {

    private final TimedQueue<float[]> rotations = new TimedQueue<>();
    private final float[] recenterMatrix = new float[16];
    private final float[] rotationMatrix = new float[16];
    private boolean recenterPending = true;

    public OrientationTracker() {
        Matrix.setIdentityM(recenterMatrix, 0);
    }

    public void add(long timeUs, float[] rotation) {
        rotations.add(timeUs, rotation.clone());
    }

    public void reset() {
        rotations.clear();
        recenterPending = true;
    }

    /**
     * Writes the rotation queued for the time into matrix; returns false, leaving matrix as it is,
     * when none is queued up to that time.
     */
    public boolean getRotation(float[] matrix, long timeUs) {
        float[] rotation = rotations.pollFloor(timeUs);
        if (rotation == null) {
            return false;
        }
        toMatrix(rotation, rotationMatrix);
        if (recenterPending) {
            // The forward direction (0, 0, 1) turned by the rotation, projected on the floor plane.
            float x = rotationMatrix[8];
            float z = rotationMatrix[10];
            float yaw = (float) Math.toDegrees(Math.atan2(x, z));
            Matrix.setRotateM(recenterMatrix, 0, -yaw, 0, 1, 0);
            recenterPending = false;
        }
        Matrix.multiplyMM(matrix, 0, recenterMatrix, 0, rotationMatrix, 0);
        return true;
    }

    /** An axis-angle vector (its length the angle in radians) as a rotation matrix. */
    private static void toMatrix(float[] rotation, float[] matrix) {
        float x = rotation[0];
        float y = rotation[1];
        float z = rotation[2];
        float angle = Matrix.length(x, y, z);
        if (angle > 0) {
            Matrix.setRotateM(matrix, 0, (float) Math.toDegrees(angle), x / angle, y / angle, z / angle);
        } else {
            Matrix.setIdentityM(matrix, 0);
        }
    }
}
