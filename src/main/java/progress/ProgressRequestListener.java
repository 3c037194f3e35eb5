package progress;

/** Told how far an upload's request body has been written; handed along with the image to upload. */
public interface ProgressRequestListener {
}
