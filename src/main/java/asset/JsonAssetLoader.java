package asset;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import app.push.actions.FileUtils;

/**
 * Reads JSON tables shipped in the app's assets (the IM emoji table).
 */
public class JsonAssetLoader {

    private static final JsonAssetLoader INSTANCE = new JsonAssetLoader();

    public static JsonAssetLoader getInstance() {
        return INSTANCE;
    }

    /** The asset's JSON array; an asset that is missing or holds no array gives an empty one. */
    public JSONArray loadJsonArray(Context context, String assetPath) {
        String text = FileUtils.readAsset(context, assetPath);
        if (text != null) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }
}
