/*
 * Checks that DownloadTask.saveResponse reports a write failure through onError. The task is given
 * a temporary plain file as its directory, so the target file cannot be opened, and the test
 * expects exactly one FileNotFoundException.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Saving a downloaded body: a file that cannot be written is reported to the task's onError.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void aFileThatCannotBeWrittenIsReportedAsAnError() throws Exception {
        // the download's directory is taken by a plain file
        File taken = File.createTempFile("voices", null);
        final List<Throwable> errors = new ArrayList<>();
        DownloadTask<File> task = new DownloadTask<File>(taken.getPath(), "voice.mp3") {
            @Override
            public void onSuccess(File file) {
            }

            @Override
            public void onError(Throwable t) {
                errors.add(t);
            }

            @Override
            public void onProgress(long bytesRead, long total) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }
        };

        // The body is three ASCII bytes, and its content does not matter because the failure comes
        // from opening the output file.
        task.saveResponse(ResponseBody.create(MediaType.parse("audio/mpeg"), "ID3"));

        assertEquals(1, errors.size());
        // The exact class is compared, so a subclass or a wrapped exception would fail this check.
        assertEquals(FileNotFoundException.class, errors.get(0).getClass());
    }
}
