// Stand-in for Fotoapparat (not served by any registry): a failure of the camera.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
