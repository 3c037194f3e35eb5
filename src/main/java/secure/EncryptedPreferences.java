/*
 * Stores string preferences encrypted with AES/CBC: each value gets a random 16-byte IV, which is
 * prepended to the ciphertext, and the result is saved as Base64 text. The 128-bit key lives in a
 * separate preferences file. The first construction on an install creates and saves it, and later
 * constructions read it back. getInstance caches one instance per file name.
 */
package secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brisatix.util.app.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * String preferences kept AES-encrypted (a random IV per value) under a key that is made once per
 * install and stored apart from the values.
 */
public class EncryptedPreferences {
    public static final String PREFS = "encrypted_preferences";
    public static final String KEY_PREFS = "encrypted_preferences_key";

    /**
     * Caches one instance per preferences file name; getInstance reads and fills it under the
     * class lock.
     */
    public static final Map<String, EncryptedPreferences> instances = new HashMap<>();

    public final SharedPreferences preferences;
    /**
     * Every file shares the same key, because the key is read from KEY_PREFS whatever the name.
     */
    public final SecretKeySpec key;

    public EncryptedPreferences(Context context) {
        this(context, PREFS);
    }

    /** The values of one preferences file (name), under the install's key. */
    public EncryptedPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences keyStore = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String stored = keyStore.getString("key", null);
        byte[] keyBytes;
        // First run: 16 random bytes form an AES-128 key, saved as Base64 without line breaks.
        if (stored == null) {
            keyBytes = new byte[16];
            new SecureRandom().nextBytes(keyBytes);
            // apply writes in the background, but this instance already holds keyBytes and can
            // encrypt with them at once.
            keyStore.edit().putString("key", Base64.encodeToString(keyBytes, Base64.NO_WRAP)).apply();
        } else {
            // Must decode with the same NO_WRAP flag that was used when the key was saved.
            keyBytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(keyBytes, "AES");
    }

    public static EncryptedPreferences getInstance() {
        return getInstance(PREFS);
    }

    /**
     * Synchronized so that concurrent callers asking for the same name share one instance.
     */
    public static synchronized EncryptedPreferences getInstance(String name) {
        EncryptedPreferences instance = instances.get(name);
        if (instance == null) {
            instance = new EncryptedPreferences(BaseApplication.getInstance(), name);
            instances.put(name, instance);
        }
        return instance;
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        // For example, a 5-byte UTF-8 value pads to one 16-byte block, so all is 32 bytes and the
        // Base64 text is 44 characters.
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(encrypted, 0, all, iv.length, encrypted.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    public String decrypt(String stored) throws GeneralSecurityException {
        byte[] all = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes are the IV that encrypt wrote, and the rest is ciphertext. Input
        // shorter than 16 bytes throws here, and getString catches that as a RuntimeException.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    public boolean contains(String name) {
        return preferences.contains(name);
    }

    /** Whether the value was written. */
    public boolean putString(String name, String value) {
        // Null means delete: the entry is removed and true is returned without waiting for the
        // write.
        if (value == null) {
            remove(name);
            return true;
        }
        try {
            // commit writes synchronously, so the result reports whether the write to the file
            // succeeded.
            return preferences.edit().putString(name, encrypt(value)).commit();
        } catch (GeneralSecurityException e) {
            // An encryption failure surfaces as an unchecked exception rather than as false.
            throw new IllegalStateException(e);
        }
    }

    /** The stored value, or defaultValue when there is none or it cannot be decrypted. */
    public String getString(String name, String defaultValue) {
        String stored = preferences.getString(name, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            return decrypt(stored);
        } catch (GeneralSecurityException | RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * getString(name) and readString(name) both return null when the entry is absent or
     * unreadable.
     */
    public String getString(String name) {
        return getString(name, null);
    }

    public String readString(String name) {
        return getString(name, null);
    }

    public void remove(String name) {
        // Uses apply, so the removal is written in the background, unlike putString's commit.
        preferences.edit().remove(name).apply();
    }
}
