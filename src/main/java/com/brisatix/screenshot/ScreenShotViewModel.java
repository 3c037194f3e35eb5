package com.brisatix.screenshot;

import android.app.Application;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Watches the media store for new images whose path names them a screenshot, and posts each as a
 * ScreenShotInfo; resetEvent asks the observers to forget the last one.
 */
public class ScreenShotViewModel extends AndroidViewModel {
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏"};
    private static final long MAX_AGE_MS = 10_000;

    private final MutableLiveData<ScreenShotInfo> screenShotInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();

    private ContentObserver observer;
    private String lastPath;

    public ScreenShotViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ScreenShotInfo> getScreenShotInfoLiveData() {
        return screenShotInfoLiveData;
    }

    public MutableLiveData<Boolean> getResetEvent() {
        return resetEvent;
    }

    /** Starts watching the media store; a second call keeps the one observer. */
    public void startObserve() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatestImage();
            }
        };
        getApplication().getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /** Forgets the last screenshot (or remembers the given one) so that it is not posted again. */
    public void reset(ScreenShotInfo info) {
        lastPath = info == null ? null : info.getPath();
    }

    private void checkLatestImage() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long taken = cursor.getLong(1) * 1000;
            if (path == null || path.equals(lastPath) || System.currentTimeMillis() - taken > MAX_AGE_MS) {
                return;
            }
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    lastPath = path;
                    screenShotInfoLiveData.setValue(new ScreenShotInfo(path, taken));
                    return;
                }
            }
        } catch (SecurityException e) {
            // without the storage permission no screenshot can be seen
        }
    }

    @Override
    protected void onCleared() {
        if (observer != null) {
            getApplication().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
