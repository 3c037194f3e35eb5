// Stand-in for Luban (not served by any registry): compresses images with the project's ImageCompressor (sample
// size from the image's size, EXIF rotation applied, JPEG quality 60) into <cache dir>/luban_disk_cache, either
// synchronously (get) or on a background thread with the listener called on the main thread (launch).
// Files of 100 KB or less are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Luban {
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int LEAST_COMPRESS_SIZE_KB = 100;
    private static final Random RANDOM = new Random();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<InputStreamProvider> providers = new ArrayList<>();
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final File file) {
            return load(file.getAbsolutePath());
        }

        public Builder load(final String path) {
            providers.add(new InputStreamProvider() {
                @Override
                public InputStream open() throws IOException {
                    return new FileInputStream(path);
                }

                @Override
                public String getPath() {
                    return path;
                }
            });
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        /** Compresses each loaded image on a background thread and reports every one to the listener. */
        public void launch() {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // With no image loaded, this loop reports nothing at all, whereas Luban itself calls
            // onError with a NullPointerException when a listener is set.
            for (final InputStreamProvider provider : providers) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (compressListener != null) {
                            compressListener.onStart();
                        }
                    }
                });
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(provider);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (compressListener != null) {
                                        compressListener.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final IOException | RuntimeException e) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (compressListener != null) {
                                        compressListener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            providers.clear();
        }

        /** Compresses each loaded image on the calling thread and returns the results in load order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (InputStreamProvider provider : providers) {
                results.add(compress(provider));
            }
            providers.clear();
            return results;
        }

        File compress(InputStreamProvider provider) throws IOException {
            String path = provider.getPath();
            if (!Checker.SINGLE.needCompress(LEAST_COMPRESS_SIZE_KB, path)) {
                return new File(path);
            }
            File outFile = new File(cacheDir(), System.currentTimeMillis() + "" + RANDOM.nextInt(1000) + ".jpg");
            return new ImageCompressor(provider, outFile, false).compress();
        }

        File cacheDir() throws IOException {
            File dir = new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return dir;
        }
    }
}
