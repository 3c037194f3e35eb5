/*
 * Keeps diagnostic switches (env flag, log collection, battery monitor, catching, catching time
 * and voice-diagnosis translucency) as entries in the application's CacheManager, one fixed string
 * key per switch. Setters write the value, and clear methods remove the key. isEnvFlag,
 * isLogCollect, isBatteryMonitorEnabled, isCatchingEnabled, hasCatchingTime and
 * isVoiceDiagnosisTranslucent only test whether a key exists. The get methods and the is...Set
 * methods read the stored value itself. The instance is created lazily with double-checked
 * locking.
 */
package diagnostics;

import com.brisatix.util.app.BaseApplication;

import storage.CacheManager;

public class DiagnosticSwitches {

    public static DiagnosticSwitches instance;

    public CacheManager configStore = null;

    public DiagnosticSwitches() {
        BaseApplication app = BaseApplication.getInstance();
        // Construction relies on BaseApplication.getInstance() already returning the running
        // application, because the store is bound to it here.
        configStore = CacheManager.getInstance(app);
    }

    public static DiagnosticSwitches getInstance() {
        if (instance == null) {
            synchronized (DiagnosticSwitches.class) {
                // This second check stops a thread that waited on the lock from building another
                // instance after the first thread has already created one.
                if (instance == null) {
                    instance = new DiagnosticSwitches();
                }
            }
        }
        return instance;
    }

    public void setLogCollect(boolean logCollect) {
        configStore.putBoolean("logCollect", logCollect);
    }

    public void setBatteryMonitorEnabled(boolean openBatteryMonitor) {
        configStore.putBoolean("openBatteryMonitor", openBatteryMonitor);
    }

    public void setCatchingEnabled(boolean openCatching) {
        configStore.putBoolean("openCatching", openCatching);
    }

    public void setCatchingTime(long openCatchingTime) {
        configStore.putLong("openCatchingTime", openCatchingTime);
    }

    public void setVoiceDiagnosisTranslucent(boolean openVoiceDiagnosisTranslucent) {
        configStore.putBoolean("openVoiceDiagnosisTranslucent", openVoiceDiagnosisTranslucent);
    }

    public boolean isEnvFlag() {
        return configStore.contains("envFlag");
    }

    public boolean isLogCollect() {
        // Presence only: after setLogCollect(false) this still returns true, because a value is
        // stored under the key.
        return configStore.contains("logCollect");
    }

    public boolean isBatteryMonitorEnabled() {
        // Same presence rule as isLogCollect, so a stored false still counts as enabled here.
        return configStore.contains("openBatteryMonitor");
    }

    public boolean isCatchingEnabled() {
        // Presence check again; use isCatchingSet or getCatching to read the stored true or false.
        return configStore.contains("openCatching");
    }

    public boolean hasCatchingTime() {
        return configStore.contains("openCatchingTime");
    }

    public boolean isVoiceDiagnosisTranslucent() {
        return configStore.contains("openVoiceDiagnosisTranslucent");
    }

    public String getEnvFlag() {
        return configStore.getString("envFlag");
    }

    public String getEnvFlagOrDefault(String defValue) {
        return configStore.getStringOrDefault("envFlag", defValue);
    }

    public boolean isLogCollectSet() {
        // Unlike isLogCollect, this reads the stored boolean; what it gives for an absent key is
        // decided by CacheManager.getBoolean.
        return configStore.getBoolean("logCollect");
    }

    public boolean getLogCollect(boolean defValue) {
        return configStore.getBooleanOrDefault("logCollect", defValue);
    }

    public boolean isBatteryMonitorSet() {
        return configStore.getBoolean("openBatteryMonitor");
    }

    public boolean getBatteryMonitor(boolean defValue) {
        return configStore.getBooleanOrDefault("openBatteryMonitor", defValue);
    }

    public boolean isCatchingSet() {
        return configStore.getBoolean("openCatching");
    }

    public boolean getCatching(boolean defValue) {
        return configStore.getBooleanOrDefault("openCatching", defValue);
    }

    public long getCatchingTime() {
        // An absent key yields whatever CacheManager.getLong returns, so check hasCatchingTime
        // first or use getCatchingTimeOrDefault to tell absence from a stored value.
        return configStore.getLong("openCatchingTime");
    }

    public long getCatchingTimeOrDefault(long defValue) {
        return configStore.getLongOrDefault("openCatchingTime", defValue);
    }

    public boolean isVoiceDiagnosisTranslucentSet() {
        return configStore.getBoolean("openVoiceDiagnosisTranslucent");
    }

    public boolean getVoiceDiagnosisTranslucent(boolean defValue) {
        return configStore.getBooleanOrDefault("openVoiceDiagnosisTranslucent", defValue);
    }

    public void clearEnvFlag() {
        // After removal, isEnvFlag reports false and getEnvFlagOrDefault falls back to its
        // default; each clear method works the same way for its own key.
        configStore.remove("envFlag");
    }

    public void clearLogCollect() {
        configStore.remove("logCollect");
    }

    public void clearBatteryMonitor() {
        configStore.remove("openBatteryMonitor");
    }

    public void clearCatching() {
        configStore.remove("openCatching");
    }

    public void clearCatchingTime() {
        configStore.remove("openCatchingTime");
    }

    public void clearVoiceDiagnosisTranslucent() {
        configStore.remove("openVoiceDiagnosisTranslucent");
    }

    public void setEnvFlag(String envFlag) {
        // Writes the same key that isEnvFlag, getEnvFlag, getEnvFlagOrDefault and clearEnvFlag
        // use.
        configStore.putString("envFlag", envFlag);
    }
}
