/*
 * Reads the ids of the enrolled fingerprints, as strings, through reflection on the platform
 * FingerprintManager. Any failure along the way, such as a missing service, method or class, is
 * printed, and the ids collected so far are returned. The result is never null, but it may be
 * empty or partial.
 */
package app.fingerprint2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class FingerprintUtils {

    /**
     * 获取指纹ID列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static ArrayList<String> getEnrolledFingerprintIds(Context context){
        ArrayList<String> enrolledFingerprintIds = new ArrayList<>();
        try {
            FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            // The method is looked up as a declared method and made accessible so it can be
            // invoked even if it is not public.
            Method getEnrolledFingerprints = FingerprintManager.class.getDeclaredMethod("getEnrolledFingerprints");
            getEnrolledFingerprints.setAccessible(true);
            // The raw List type is used because the element class is only loaded by name below.
            List fingerprints = (List) getEnrolledFingerprints.invoke(manager);
            if (fingerprints != null){
                Class<?> fingerprint = Class.forName("android.hardware.fingerprint.Fingerprint");
                Method getIdMethods;
                // From API 29 the id comes from the inherited getBiometricId; before that it comes from getFingerId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getIdMethods = fingerprint.getMethod("getBiometricId");
                } else {
                    getIdMethods = fingerprint.getDeclaredMethod("getFingerId");
                }
                if (!getIdMethods.isAccessible()) {
                    getIdMethods.setAccessible(true);
                }

                // Null entries are skipped. Each id is converted with String.valueOf and logged.
                for (int i = 0; i < fingerprints.size(); i++) {
                    Object fp = fingerprints.get(i);
                    if (fp != null){
                        String fingerId = String.valueOf(getIdMethods.invoke(fp));
                        enrolledFingerprintIds.add(fingerId);
                        Logger.log("EnrolledFingerprints >>> fingerId = %s", fingerId);
                    }
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return enrolledFingerprintIds;
    }

}
