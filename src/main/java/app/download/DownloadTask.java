/*
 * Streams a downloaded HTTP body into a file at directory/fileName and relays download progress to
 * subclasses. Construction subscribes the task to ProgressEvent posts on EventBus2, which
 * ProgressResponseBody emits while the body is read, and each event becomes an onProgress call.
 * saveResponse then copies the body in 2 KB chunks and unsubscribes once the file is flushed,
 * while read or write failures go to onError. Subclasses supply the five callbacks.
 */
package app.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import bus.EventBus2;
import app.push.actions.FileUtils;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;

public abstract class DownloadTask<T> {

    public String directory;
    public String fileName;


    /**
     * register runs inside this constructor, so onProgress can be invoked before a subclass
     * constructor has finished.
     */
    public DownloadTask(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
        register();
    }


    /**
     * Errors are printed and passed to onError. Nothing here calls onSuccess or onComplete.
     */
    public void saveResponse(ResponseBody responseBody) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            File dir = new File(directory);
            // Missing parent directories are created first; a directory that cannot be created
            // shows up as the FileNotFoundException below when the output stream opens.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            FileUtils.prepareFile(file);
            fos = new FileOutputStream(file);
            // read returns -1 only at end of stream, and only len bytes are written because the
            // last chunk usually fills the buffer partly.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            unregister();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onError(e);
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    public void register() {
        Disposable progressDisp = EventBus2.getInstance().subscribe(ProgressEvent.class, new Consumer<ProgressEvent>() {
            @Override
            public void accept(ProgressEvent event) throws Exception {
                onProgress(event.getBytesRead(), event.getTotalBytes());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        EventBus2.getInstance().addSubscription(this, progressDisp);
    }

    public void unregister() {
        EventBus2.getInstance().unregister(this);
    }


    public abstract void onSuccess(T t);

    public abstract void onError(Throwable t);

    public abstract void onProgress(long bytesRead, long total);

    public abstract void onStart();

    public abstract void onComplete();
}
