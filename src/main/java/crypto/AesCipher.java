/*
 * Builds a CBC cipher from text key and iv, then encrypts to Base64 or decrypts from it. Any
 * security or runtime failure is turned into an empty string instead of being thrown.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and iv taken as UTF-8 text (16, 24 or 32 key bytes, 16 iv
 * bytes); cipher text is Base64. Invalid input gives "".
 */
public class AesCipher {
    /**
     * Sizes are measured in UTF-8 bytes, so a 16-character key holding multi-byte characters is
     * longer than 16 bytes. A wrong key size throws InvalidKeyException, and a wrong iv size
     * throws InvalidAlgorithmParameterException.
     */
    public static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encrypt(String plain, String key, String iv) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }

    public static String decrypt(String base64, String key, String iv) {
        try {
            // Malformed Base64 raises IllegalArgumentException and a wrong key usually fails
            // padding with BadPaddingException; both are caught below and give "".
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(base64, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }
}
