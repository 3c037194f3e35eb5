package nativelib;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library of the app (MMKV, push): by name from the system path, else from the
 * app's own native library folder.
 */
public class NativeLibraryLoader {

    public static void load(Context context, String name) {
        loadLibrary(context, name);
    }

    public static void loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name));
            if (!file.isFile()) {
                throw e;
            }
            System.load(file.getAbsolutePath());
        }
    }
}
