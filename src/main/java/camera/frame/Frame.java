package camera.frame;

/** One preview frame of the camera as the frame processors get it: the NV21 bytes, their size and the rotation. */
public class Frame {
    public final int width;
    public final int height;
    public final byte[] image;
    public final int rotation;

    public Frame(int width, int height, byte[] image, int rotation) {
        this.width = width;
        this.height = height;
        this.image = image;
        this.rotation = rotation;
    }
}
