package fileutil;

/**
 * Reads the app's text assets for screens that show them as they are (the privacy protocol): an
 * asset that can't be read gives null instead of an exception.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String readAssetText(android.content.Context context, String assetPath) {
        return app.push.actions.FileUtils.readAsset(context, assetPath);
    }
}
