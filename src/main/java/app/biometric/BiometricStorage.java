/*
 * Persists biometric records as JSON in EncryptedPreferences, converting them with Gson. The
 * authentication key holds a map from user id to a map from type value to AuthenticationInfo, and
 * the finger-id key holds a list of strings. Per-user writes read the whole map, replace one
 * user's entry and write the whole map back.
 */
package app.biometric;

import com.brisatix.biometric.model.Authentication;
import com.brisatix.biometric.model.Authentication.AuthenticationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import secure.EncryptedPreferences;
import com.google.gson.reflect.TypeToken;
import util.json.GsonHelper;

public final class BiometricStorage {

    public static final EncryptedPreferences store = EncryptedPreferences.getInstance();

    public static final String AUTHENTICATION_KEY = "authentication";
    public static final String FINGER_ID_KEY = "fingerId";

    public static boolean hasAuthentications() {
        return store.contains(AUTHENTICATION_KEY);
    }

    //User Id => supports map
    public static Map<String, Map<String, AuthenticationInfo>> readAuthentications() {
        // The anonymous TypeToken subclass keeps the nested generic types, so Gson builds the
        // inner maps with AuthenticationInfo values instead of generic maps.
        Type type = new TypeToken<HashMap<String, HashMap<String, AuthenticationInfo>>>() {
        }.getType();
        return (Map) GsonHelper.fromJson(store.getString(AUTHENTICATION_KEY), type);
    }

    public static Map<String, AuthenticationInfo> readUserAuthentications(String id) {
        // Returns null without parsing when the key is absent; null also comes back when the user
        // has no entry.
        if (!store.contains(AUTHENTICATION_KEY)) {
            return null;
        }
        return readAuthentications().get(id);
    }

    public static List<Authentication> readAuthenticationList() {
        // Parses the same stored string as a list of Authentication, a different shape from the
        // map written by saveAuthentications.
        return (List) GsonHelper.fromJson(store.getString(AUTHENTICATION_KEY), new TypeToken<List<Authentication>>() {
        }.getType());
    }

    public static ArrayList<String> readFingerIds() {
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return (ArrayList) GsonHelper.fromJson(store.getString(FINGER_ID_KEY), type);
    }

    public static void clearFingerIds() {
        store.remove(FINGER_ID_KEY);
    }

    public static void clearAuthentications() {
        store.remove(AUTHENTICATION_KEY);
    }


    public static boolean saveAuthentications(Map<String, Map<String, AuthenticationInfo>> infos) {
        String info = GsonHelper.toJson(infos);
        return store.putString(AUTHENTICATION_KEY, info);
    }

    public static boolean saveUserAuthentications(String id, Map<String, AuthenticationInfo> infos) {
        Map<String, Map<String, AuthenticationInfo>> total = readAuthentications();
        if (total == null) {
            total = new HashMap<>();
        }
        // Replaces the user's whole entry; a null infos is stored as a null value for that id.
        total.put(id, infos);
        return saveAuthentications(total);
    }


    public static void saveAuthenticationList(List<Authentication> authentications) {
        String info = GsonHelper.toJson(authentications);
        store.putString(AUTHENTICATION_KEY, info);
    }

    public static void saveFingerIds(List<String> fingerIds) {
        String info = GsonHelper.toJson(fingerIds);
        store.putString(FINGER_ID_KEY, info);
    }
}
