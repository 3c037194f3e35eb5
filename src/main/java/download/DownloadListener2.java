package download;

/** A download listener for a single task or a queue; every step is optional. */
public abstract class DownloadListener2 extends DownloadListener {
}
