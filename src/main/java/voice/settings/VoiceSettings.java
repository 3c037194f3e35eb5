/*
 * Keeps the voice broadcast settings a user can change, as static state. Audio policy, voice,
 * speed and the sound optimisation flag are stored through CacheManager, while cacheTimestamp and
 * the credentials array live only in memory. addCommonParams tags a log map with whether the push
 * service is among this app's running services.
 */
package voice.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brisatix.service.push.model.AudioPolicy;
import com.brisatix.util.app.BaseApplication;

import storage.CacheManager;

import java.util.List;
import java.util.Map;

/**
 * 语音播报开放给用户可以设置的设置项.
 */
public class VoiceSettings {


    /**
     * Filled on the first getAppCredentials call and kept for the life of the process.
     */
    public static String[] appCredentials; // AppID， AppKey

    /**
     * Memory only, so it reads 0 again after a process restart, unlike the CacheManager-backed
     * settings.
     */
    public static long cacheTimestamp;

    /**
     * isSoundOptimized ORs this with the stored flag, so a true here outweighs a stored false.
     */
    public static boolean soundOptimized = false; // 音效优化

    public static final String AUDIO_POLICY_KEY = "audio_policy"; // 播报策略

    /**
     * Read once when the class loads, so BaseApplication needs an instance by then.
     */
    public static final Context appContext = BaseApplication.getInstance();


    /**
     * 获取appid, appKey
     * @param context plz use app context.
     */
    public static String[] getAppCredentials(Context context) throws PackageManager.NameNotFoundException {

        // Later calls return the cached array whatever context is passed. The first call throws
        // NameNotFoundException if the package lookup fails or the manifest declares no meta-data.
        if (appCredentials == null) {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                throw new PackageManager.NameNotFoundException("no meta-data");
            }
            appCredentials = new String[2];
            // An entry is null when its key is missing; only a missing meta-data bundle throws.
            appCredentials[0] = ai.metaData.getString("WOSAIPUSH_APPID");
            appCredentials[1] = ai.metaData.getString("WOSAIPUSH_APPKEY");
        }
        return appCredentials;
    }

    public static AudioPolicy getAudioPolicy() {
        // The policy is stored as its int code, read as 1 when nothing is saved, and rebuilt by
        // createPolicy; setAudioPolicy writes the same key.
        return AudioPolicy.createPolicy(CacheManager.getInstance().getInt(AUDIO_POLICY_KEY, 1));
    }

    public static boolean isSoundOptimized() {

        return soundOptimized || CacheManager.getInstance().getBoolean("soundOptimized", false);
    }

    public static float getSpeakSpeed() {
        // Gives 1.0 until setSpeakSpeed stores a value, and getVoice gives pool until setVoice
        // does.
        return CacheManager.getInstance().getFloat("speakSpeed", 1.0F);
    }

    public static long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public static String getVoice() {
        return CacheManager.getInstance().getString("voice", "pool");
    }


    public static void setVoice(String voiceId) {
        CacheManager.getInstance().putString("voice", voiceId);
    }

    public static void setAudioPolicy(final AudioPolicy audioPolicy) {
        CacheManager.getInstance().putInt(AUDIO_POLICY_KEY, audioPolicy.getPolicy());
    }

    public static void setSoundOptimized(boolean optimized) {
        soundOptimized = optimized;
        CacheManager.getInstance().putBoolean("soundOptimized", optimized);
    }

    public static void setSpeakSpeed(float speakSpeed) {
        CacheManager.getInstance().putFloat("speakSpeed", speakSpeed);
    }

    public static void setCacheTimestamp(long cacheTimestamp) {
        VoiceSettings.cacheTimestamp = cacheTimestamp;
    }

    /**
     * The fields that every push receiver log carries besides its own (the push service state).
     */
    public static Map<String, Object> addCommonParams(Context context, Map<String, Object> params) {
        return addServiceRunningStatus(context, params);
    }

    // 检查节点的运行状态
    public static Map<String, Object> addServiceRunningStatus(Context context, Map<String, Object> status) {

        ActivityManager mAm = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager or service list, the map comes back without the status entry.
        if (mAm == null || mAm.getRunningServices(Integer.MAX_VALUE) == null) {
            return status;
        }
        List<ActivityManager.RunningServiceInfo> mList = mAm.getRunningServices(Integer.MAX_VALUE);
        boolean pushServiceRunning = false;
        for (ActivityManager.RunningServiceInfo mRunningServiceInfo : mList) {
            if (mRunningServiceInfo != null && mRunningServiceInfo.service != null) {
                String processName = mRunningServiceInfo.process;
                // 我们只收集自己app的服务
                if (processName != null && !processName.startsWith(context.getPackageName())) {
                    continue;
                }
                if ("com.brisatix.pushservice.pushsdk.service.BrisatixGetuiService".equals(mRunningServiceInfo.service.getClassName())) {
                    pushServiceRunning = true;
                }
            }
        }
        // Once the list is read, the entry is always written, false when no service matched, and
        // the caller's own map is changed and returned.
        status.put("getui push service", pushServiceRunning);

        return status;
    }

}
