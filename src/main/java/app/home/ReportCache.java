/*
 * Stores home-screen report data and a sync version grade in the MMKV store with id "home",
 * keeping report lists as Gson JSON. Every key goes through buildKey, so values are kept per
 * signed-in user and merchant or group.
 */
package app.home;

import com.tencent.mmkv.MMKV;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.main.domain.model.ReportInfo;

import java.util.List;

import hash.HashUtils;
import util.json.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class ReportCache {

    public final static String reportKey = "report";
    public final static String syncVersionGradeKey = "syncVersionGrade";
    /**
     * Opened once when the class loads and shared by every method; getStore exposes the same
     * instance.
     */
    public static com.tencent.mmkv.MMKV mmkv = com.tencent.mmkv.MMKV.mmkvWithID("home");


    public static com.tencent.mmkv.MMKV getStore() {
        return mmkv;
    }

    public static List<ReportInfo> getReports() {
        // Any exception from parsing, not only malformed JSON, is caught below, so callers must
        // handle a null list.
        String reportJson = mmkv.getString(buildKey(reportKey), "");
        try {
            return GsonHelper.fromJson(reportJson,
                    new TypeToken<List<ReportInfo>>() {
                    }.getType());
        } catch (Exception e) {
            // unreadable cached json yields no reports
            return null;
        }
    }

    public static void saveReports(List<ReportInfo> reportInfos) {
        mmkv.putString(buildKey(reportKey), GsonHelper.toJson(reportInfos));
    }

    public static String getSyncVersionGrade() {
        // Returns null when no grade was stored under the current key.
        return mmkv.getString(buildKey(syncVersionGradeKey), null);
    }

    public static void setSyncVersionGrade(String value) {
        mmkv.putString(buildKey(syncVersionGradeKey), value);
    }

    // scopes the key to the signed-in user and merchant when there is one
    public static String buildKey(String prefix) {
        // The user check runs on every read and write, so signing in or switching merchant moves
        // to a different hashed key and earlier entries are no longer reached; with no user, the
        // bare prefix is used.
        if (UserSessionCache.getInstance().getUser() != null) {
            return HashUtils.hash(prefix + UserSessionCache.getInstance().getUcUserId() + UserSessionCache.getInstance().getMerchantOrGroupId());
        }

        return prefix;
    }

}
