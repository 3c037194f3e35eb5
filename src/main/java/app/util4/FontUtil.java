/*
 * Loads Typefaces by copying a named font resource from res/font into a "font" folder under the
 * app's root directory as a .ttf file, then building the Typeface from that file. The copy happens
 * only when the file is missing, so later calls and later runs read the file already on disk.
 * preloadFonts fills the two public static typeface fields on a background thread, so code reading
 * them may see null until that task has run.
 */
package app.util4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.IntentUtils;

public class FontUtil {
    public static final String REGULAR_FONT_NAME = "lato_regular";

    public static final String BOLD_FONT_NAME = "lato_bold";

    /**
     * Null until the preloadFonts task assigns it; neither field is volatile or guarded by a lock.
     */
    public static Typeface regularTypeface;

    public static Typeface boldTypeface;


    /**
     * Loads a Typeface from res/font/ using the resource name.
     * <br/>
     * @param fontName the name of the font resource in res/font
     * @return the typeface generated from the font file
     */
    public static Typeface getTypeface(final Context context, String fontName) {

        return loadTypeface(context, fontName);
    }

    public static Typeface loadTypeface(Context context, String fontName) {

        // Without a Context there is no root directory or Resources to read, so the platform
        // default face is returned at once.
        if (context == null) {
            return Typeface.DEFAULT;
        }

        String fontFolderPath = IntentUtils.getRootDir(context).getAbsolutePath() + "/font";
        String fontPath = fontFolderPath + "/" + fontName + ".ttf";
        File dir = new File(fontFolderPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(fontPath);
        // The copy happens only when no file exists; an existing file is reused as is, with no
        // check of its contents.
        if (!f.exists()) {
            try {
                f.createNewFile();

                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                // getIdentifier returns 0 when no font resource has this name; openRawResource(0)
                // then throws and the catch below removes the empty file.
                int id = resources.getIdentifier(fontName, "font", packageName);

                try (InputStream inputStream = resources.openRawResource(id)) {
                    int size = inputStream.available();
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);

                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        fos.write(buffer);
                    }
                }
            } catch (Exception e) {
                // Removes the empty or partly written file so the next call retries the copy
                // instead of reusing a broken file.
                f.delete();
            }
        }

        try {
            // When the copy failed the file is gone, createFromFile throws, and the default face
            // is returned instead.
            return Typeface.createFromFile(f);
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    public static void preloadFonts(final Context context) {
        // Each call makes a new single-thread executor; shutdown right after execute still lets
        // the queued task run, then lets the thread end.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                boldTypeface = getTypeface(context, FontUtil.BOLD_FONT_NAME);
                regularTypeface = getTypeface(context, FontUtil.REGULAR_FONT_NAME);
            }
        });
        service.shutdown();
    }
}
