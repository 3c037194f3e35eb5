/*
 * Central singleton for biometric login: init builds the per-type handlers and registers one
 * authenticator for TOUCH, and the other methods read and rewrite per-user records through
 * BiometricStorage. Records map a user id to a map from type value to AuthenticationInfo, which
 * holds a cipher and an enabled flag. Each mutating method reads the current user's map, changes
 * it and writes it back whole. The current user comes from the FingerprintAuthManager passed to
 * init, so init must run before any method that calls callback.getUserId(); until then callback is
 * null and those calls throw NullPointerException.
 */
package app.biometric;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.biometric.model.Authentication;
import com.brisatix.biometric.model.Authentication.AuthenticationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.auth.fingerprint.FingerprintAuthManager;
import app.auth.fingerprint.FingerprintLoginPresenter;
import app.biometric2.BiometricResults;
import app.fingerprint2.FingerprintUtils;

public class BiometricManager {

    /**
     * Filled by init from BiometricFactory and null until then. hasHandler and getEnabledTypes
     * tolerate null here, but getHandler does not.
     */
    public Map<RecognitionType, BiometricHandler> handlers;

    /**
     * init registers a FingerprintLoginPresenter for TOUCH only.
     */
    public Map<RecognitionType, BiometricAuthenticator> authenticators = new HashMap<>();

    public FingerprintAuthManager callback;

    public Application application;

    public static BiometricManager instance;

    public static BiometricManager getInstance() {
        if (instance == null) {
            instance = new BiometricManager();
        }
        return instance;
    }


    /**
     * Without a stored entry for this user and type, the callback gets recognitionFailed. The
     * cipher is read before checking for an authenticator, and nothing is called when none is
     * registered.
     */
    public <T> void authenticateStored(Context context, RecognitionType type, String userId, AuthenticationCallback<T> callback) {
        Map<String, Authentication.AuthenticationInfo> stores = BiometricStorage.readUserAuthentications(userId);
        if (stores == null || stores.get(type.value) == null) {
            if (callback != null) {
                callback.onResult(BiometricResults.recognitionFailed());
            }
            return;
        }
        String cipher = stores.get(type.value).getCipher();
        if (hasAuthenticator(type)) {
            authenticators.get(type).authenticateWithCipher(context, cipher, callback);
        }
    }

    public <T> void authenticate(Context context, RecognitionType type, AuthenticationCallback<T> callback) {
        // Uses the user id of the FingerprintAuthManager set in init.
        authenticateStored(context, type, this.callback.getUserId(), callback);
    }

    public <T> void recognize(Context context, RecognitionType type, AuthenticationCallback<T> callback, boolean shouldUseThirdPartyAuth) {
        if (hasAuthenticator(type)) {
            authenticators.get(type).authenticate(context, callback, shouldUseThirdPartyAuth);
        }
    }

    public boolean hasAuthenticator(RecognitionType type) {
        return authenticators != null && authenticators.containsKey(type);
    }

    public boolean isAvailable(Context context, RecognitionType type) {
        return hasAuthenticator(type) && authenticators.get(type).isAvailable(context);
    }

    public boolean hasHandler(RecognitionType type) {
        return handlers != null && handlers.containsKey(type);
    }


    public boolean removeFingerprint(RecognitionType type) {
        // If the user has no record, infoMap stays null and a null entry is then saved under the
        // user id.
        Map<String, AuthenticationInfo> infoMap = BiometricStorage.readUserAuthentications(callback.getUserId());
        if (infoMap != null) {
            infoMap.remove(type.value);
        }
        return BiometricStorage.saveUserAuthentications(callback.getUserId(), infoMap);
    }

    public boolean disableAll() {
        Map<String, AuthenticationInfo> infoMap = BiometricStorage.readUserAuthentications(callback.getUserId());
        if (infoMap != null && !infoMap.isEmpty()) {
            Iterator<String> iterator = infoMap.keySet().iterator();
            while (iterator.hasNext()) {
                // Ciphers are kept and only the enabled flags change, which is enough for
                // isEnabledFor to return false.
                infoMap.get(iterator.next()).setEnabled(false);
            }
        }
        return BiometricStorage.saveUserAuthentications(callback.getUserId(), infoMap);
    }

    /**
     * With nothing stored, or no entry for the type, saves a fresh AuthenticationInfo for the
     * type. Otherwise the existing entry is disabled.
     */
    public boolean disable(RecognitionType type) {
        Map<String, AuthenticationInfo> infoMap = BiometricStorage.readUserAuthentications(callback.getUserId());
        if (infoMap == null) {
            infoMap = new HashMap<String, AuthenticationInfo>();
            infoMap.put(type.value, new Authentication.AuthenticationInfo());
        } else if (infoMap.get(type.value) == null) {
            infoMap.put(type.value, new Authentication.AuthenticationInfo());
        } else {
            infoMap.get(type.value).setEnabled(false);
        }
        return BiometricStorage.saveUserAuthentications(callback.getUserId(), infoMap);

    }

    public void cancel(RecognitionType type) {
        if (hasAuthenticator(type)) {
            authenticators.get(type).cancel();
        }
    }

    public BiometricRecognizer getHandler(RecognitionType type) {
        return handlers.get(type);
    }

    public FingerprintAuthManager getCallback() {
        return callback;
    }

    public List<String> getEnabledTypes() {
        // Returns null rather than an empty list when init has not run or no handler exists.
        // Otherwise it lists the value strings of the types whose handler reports available.
        if (handlers == null || handlers.isEmpty()) {
            return null;
        }
        List<String> types = new ArrayList<>();
        for (RecognitionType type : handlers.keySet()) {
            if (handlers.get(type).isAvailable()) {
                types.add(type.value);
            }
        }
        return types;
    }

    public void init(Application application, FingerprintAuthManager callback) {
        this.application = application;
        this.handlers = BiometricFactory.createHandlers(application);
        // Only TOUCH gets an authenticator, with the handler just built, so hasAuthenticator is
        // false for every other type.
        BiometricAuthenticator auth = new FingerprintLoginPresenter();
        //暂时只添加一种方式
        auth.setHandler(this.handlers.get(RecognitionType.TOUCH));
        authenticators.put(RecognitionType.TOUCH, auth);
        setCallback(callback);
    }

    public boolean isEnabled2(RecognitionType type) {
        // True only when both the device side (handler present and available) and the stored side
        // (entry enabled with a non-empty cipher) hold.
        return isHandlerReady(type) && isEnabledFor(type, callback.getUserId());
    }

    public boolean isEnabledFor(RecognitionType type, String userId) {
        Map<String, AuthenticationInfo> infoMap = BiometricStorage.readUserAuthentications(userId);
        // Enabled means an entry exists for the type, its flag is set and its cipher is non-empty,
        // so clearCiphers alone is enough to make this false.
        return infoMap != null && infoMap.get(type.value) != null && infoMap.get(type.value).isEnabled() && !TextUtils.isEmpty(infoMap.get(type.value).getCipher());
    }

    public boolean isHandlerReady(RecognitionType type) {
        return hasHandler(type) && handlers.get(type).isAvailable();
    }

    public boolean isHandlerActive(RecognitionType type) {
        return hasHandler(type) && handlers.get(type).isListening();
    }

    public boolean clearCiphers() {
        Map<String, AuthenticationInfo> infoMap = BiometricStorage.readUserAuthentications(callback.getUserId());
        if (infoMap != null && !infoMap.isEmpty()) {
            Iterator<String> iterator = infoMap.keySet().iterator();
            while (iterator.hasNext()) {
                // Ciphers become null while the enabled flags stay, so isEnabledFor reports false
                // until saveCipher stores a new one.
                infoMap.get(iterator.next()).setCipher(null);
            }
        }
        return BiometricStorage.saveUserAuthentications(callback.getUserId(), infoMap);
    }

    public void setCallback(FingerprintAuthManager callback) {
        this.callback = callback;
    }

    public boolean saveCipher(RecognitionType type, String cipher) {
        return saveCipherFor(type, callback.getUserId(), cipher);
    }

    public boolean saveCipherFor(RecognitionType type, String userId, String cipher) {
        Map<String, AuthenticationInfo> infoMap = BiometricStorage.readUserAuthentications(userId);
        if (infoMap == null) {
            infoMap = new HashMap<>();
        }
        // Replaces any existing entry with a new enabled one, so saving a cipher also re-enables a
        // type turned off by disable.
        infoMap.put(type.value, new AuthenticationInfo(cipher, true));
        return BiometricStorage.saveUserAuthentications(userId, infoMap);
    }


    /**
     * 将存起来的指纹信息中非当前用户的指纹删除
     */
    public void cleanUpOtherUsers(Context context) {
        // With no records at all, it returns before even recording finger ids.
        Map<String, Map<String, AuthenticationInfo>> authenticationMap = BiometricStorage.readAuthentications();
        if (authenticationMap == null || authenticationMap.isEmpty()) {
            return;
        }

        // Records the currently enrolled fingerprint ids before pruning.
        BiometricStorage.saveFingerIds(FingerprintUtils.getEnrolledFingerprintIds(context));

        Iterator<String> it = authenticationMap.keySet().iterator();
        String id = "";
        while (it.hasNext()) {
            id = it.next();
            if (!id.equals(callback.getUserId())) {
                // Removes through the iterator so the key set can change mid-loop, and the pruned
                // map is saved after each removal.
                it.remove();
                BiometricStorage.saveAuthentications(authenticationMap);
            } else {
                Map<String, AuthenticationInfo> types = authenticationMap.get(id);
                if (types != null && !types.isEmpty()) {
                    Iterator<String> iteratorTypes = types.keySet().iterator();
                    String type = "";
                    while (iteratorTypes.hasNext()) {
                        type = iteratorTypes.next();
                        // For the current user, the first enabled type in the map's iteration
                        // order is handed to FingerprintAuthManager.recognize. The stored value is
                        // upper-cased for RecognitionType.valueOf, which throws
                        // IllegalArgumentException when no constant matches.
                        if (types.get(type).isEnabled() && callback != null) {
                            //找到第一个，开启自动指纹识别的类型
                            callback.recognize(RecognitionType.valueOf(type.toUpperCase()), null);
                            break;
                        }
                    }
                }
            }
        }
    }


}
