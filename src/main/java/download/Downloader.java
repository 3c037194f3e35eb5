package download;

/** The downloader under its short name: the same instance as Downloader2. */
public class Downloader extends Downloader2 {

    public static Downloader2 getInstance() {
        return Downloader2.getInstance();
    }

    /** A task whose URL is given later with withUrl. */
    public static DownloadTask create() {
        return new DownloadTask(null);
    }
}
