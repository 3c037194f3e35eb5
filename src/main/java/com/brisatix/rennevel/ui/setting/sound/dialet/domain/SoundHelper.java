/*
 * Central source of voice file locations and expected sound lists. It holds the fixed lists of
 * built-in raw resources, order sounds and dialect file names, builds install paths for dialect
 * .ogg files under the app's files directory and custom .wav voices under external storage, and
 * checks that an installed voice directory holds the expected number of named files. Non-trade
 * sound entries are rebuilt from SoundPreferences on every call. Custom-voice ids are told apart
 * from dialect ids by a "p" in the id.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundInfo;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundRecordDetail;
import com.brisatix.util.app.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import audio.AudioUtils;

import encoding.IdEncoder;

import logging.Logger;

import text.StringUtils;

public class SoundHelper {

    /**
     * Created on the first getInstance call and reused after; the class has no other fields.
     */
    public static SoundHelper instance;

    public static SoundHelper getInstance() {
        if (instance == null) {
            instance = new SoundHelper();
        }
        return instance;
    }

    /**
     * 检查地方话语音文件是否完整
     * @param dialectId 方言ID
     * @return true if all sound files are downloaded
     */
    public boolean isDialectFilesComplete(String dialectId) {
        // 默认音色直接返回true
        if (TextUtils.equals(dialectId, String.valueOf(Dialect.DEFAULT_ID))) {
            // The default voice plays from built-in resources only, so no directory is needed.
            return true;
        }

        // If the directory is missing, counting is skipped, fileCount stays 0 and the check fails.
        String dialectDir = getDialectDir(dialectId);
        File file = new File(dialectDir);

        int fileCount = 0;
        if (file.exists()) {
            File[] files = file.listFiles();
            List<SoundInfo> dialectSoundInfos = getDialectSoundInfos();
            // Expected names are the file names from getDialectSoundInfos plus ".ogg", e.g. "dot"
            // becomes "dot.ogg".
            List<String> soundFileNames = new ArrayList<>();
            for(SoundInfo soundInfo : dialectSoundInfos) {
                String soundFileName = soundInfo.getFileName();
                Logger.d("SoundHelper: local file name:"+ soundFileName);
                if (StringUtils.isNotEmpty(soundFileName)) {
                    soundFileNames.add(soundFileName + ".ogg");
                }
            }

            // listFiles returns null when the path is not a directory or cannot be read, which
            // leaves the count at 0.
            if(files != null) {
                for(File subFile : files) {
                    String fName = subFile.getName();
                    Logger.d("SoundHelper:file name:"+ fName);
                    // Files with other names are ignored, and because names in one directory are
                    // unique, each expected name counts at most once.
                    if (soundFileNames.contains(fName)) {
                        fileCount++;
                    }
                }
            }
        }

        Logger.d("SoundHelper:file num:"+ fileCount);
        // Exact equality: only a match count of exactly 21 reports the dialect as complete.
        return fileCount == 21; // 21个语音文件
    }

    public boolean isPersonSoundFilesComplete(String soundId) {
        String personDir = getInstance().getPersonSoundDir(soundId);
        File file = new File(personDir);

        int fileCount = 0;
        if (file.exists()) {
            File[] files = file.listFiles();
            // An existing but empty or unreadable directory fails at once.
            if (files==null || files.length==0) {
                return false;
            }

            List<SoundInfo> dialectSoundInfos = getDialectSoundInfos();
            List<String> soundFileNames = new ArrayList<>();
            for(SoundInfo soundInfo : dialectSoundInfos) {
                String soundFileName = soundInfo.getFileName();
                Logger.d("SoundHelper:Person local file name:"+ soundFileName);
                if (StringUtils.isNotEmpty(soundFileName)) {
                    // Custom voices are matched as .wav files, unlike the .ogg dialect files,
                    // against the same name list.
                    soundFileNames.add(soundFileName + ".wav");
                }
            }

            for(File subFile : files) {
                String fName = subFile.getName();
                Logger.d("SoundHelper:Person file name:"+ fName);
                if (soundFileNames.contains(fName)) {
                    fileCount++;
                }
            }
        }

        Logger.d("SoundHelper:Person file num:"+ fileCount);
        // The required count comes from getPersonSoundFileCount so it is defined in one place.
        return fileCount == getPersonSoundFileCount(); // 19个语音文件
    }

    public int getPersonSoundFileCount() {
        return 19;
    }

    public String getPersonCacheDir() {
        // The cache lives under the same external root as installed custom voices.
        return getPersonSoundRootDir() + File.separator + "cache";
    }

    /**
     * 获取智能语音播报的缓存目录
     * @param productName
     */
    public String getCacheDir(String productName) {
        // The product name goes through IdEncoder, the same as in getDialectDir, so cache and
        // install folders use the encoded name, not the raw id.
        return getAudioRootDir() + File.separator + "cache"+ File.separator+ IdEncoder.encode(productName);
    }

    /**
     * 获取智能语音播报的目录
     * @param productName
     */
    public String getDialectDir(String productName) {
        return getAudioRootDir()+File.separator+ IdEncoder.encode(productName);
    }

    /**
     * 获取单个音色的本地路径
     */
    public String getSoundFilePath(String dialectId, String fileName) {
        // fileName is appended as given, including any extension, while getOggFilePath adds ".ogg"
        // itself.
        return getDialectDir(dialectId) + File.separator + fileName;
    }

    /**
     * 获取单个ogg音色的本地路径
     */
    public String getOggFilePath(String dialectId, String fileName) {
        return getDialectDir(dialectId) + File.separator + fileName + ".ogg";
    }

    /**
     * 获取音色根目录
     */
    public final String getAudioRootDir() {
        // Dialect files live in app-private internal storage, under two fixed subfolders of the
        // files directory.
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "shouqianba" + File.separator + "audio";
    }

    public String getFileNameFromUrl(String downloadUrl) {
        String fileName = null;
        // Only URLs with a "?" yield a name: the part before it, cut after the last "/", e.g.
        // "a/b/c.ogg?v=2" gives "c.ogg". With no slash the whole part before "?" is returned;
        // without "?" the result is null.
        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("?")) {
            // 文件名 带上后缀
            String substring = downloadUrl.substring(0, downloadUrl.indexOf("?"));
            if (substring.length() > substring.lastIndexOf("/")) {
                fileName = substring.substring(substring.lastIndexOf("/") + 1);
            }
        }
        return fileName;
    }

    /**
     * 获取默认音色文件的资源
     */
    public List<SoundInfo> getDialectSoundInfos() {
        // These 22 entries carry file names only, no resource ids or times; both completeness
        // checks derive expected file names from this list, and loadSounds uses the same names as
        // map keys for dialect files.
        List<SoundInfo> soundInfos = new ArrayList<>();
        soundInfos.add(new SoundInfo().setCnName("SQBPRE").setFileName("pre"));
        soundInfos.add(new SoundInfo().setCnName("SQBSUCCESS").setFileName("suc1"));
        soundInfos.add(new SoundInfo().setCnName("\u70b9").setFileName("dot"));
        soundInfos.add(new SoundInfo().setCnName("\u58f9").setFileName("one"));
        soundInfos.add(new SoundInfo().setCnName("\u8cae").setFileName("two"));
        soundInfos.add(new SoundInfo().setCnName("\u53c1").setFileName("three"));
        soundInfos.add(new SoundInfo().setCnName("\u8086").setFileName("four"));
        soundInfos.add(new SoundInfo().setCnName("\u4f0d").setFileName("five"));
        soundInfos.add(new SoundInfo().setCnName("\u9646").setFileName("six"));
        soundInfos.add(new SoundInfo().setCnName("\u67d2").setFileName("seven"));
        soundInfos.add(new SoundInfo().setCnName("\u634c").setFileName("eight"));
        soundInfos.add(new SoundInfo().setCnName("\u7396").setFileName("nine"));
        soundInfos.add(new SoundInfo().setCnName("\u4e24").setFileName("liang"));
        soundInfos.add(new SoundInfo().setCnName("\u62fe").setFileName("ten"));
        soundInfos.add(new SoundInfo().setCnName("\u4f70").setFileName("hundred"));
        soundInfos.add(new SoundInfo().setCnName("\u4edf").setFileName("thousand"));
        soundInfos.add(new SoundInfo().setCnName("\u4e07").setFileName("ten_thousand"));
        soundInfos.add(new SoundInfo().setCnName("\u5143").setFileName("yuan"));
        soundInfos.add(new SoundInfo().setCnName("\u96f6").setFileName("zero"));
        soundInfos.add(new SoundInfo().setCnName("ALIPAY").setFileName("alipay"));
        soundInfos.add(new SoundInfo().setCnName("MERCHANT").setFileName("merchant"));
        soundInfos.add(new SoundInfo().setCnName("WECHAT").setFileName("wechat"));
        return soundInfos;
    }

    public List<SoundInfo> getNonTradeSoundInfos() {
        List<SoundInfo> soundInfos = new ArrayList<>();
        // Rebuilt from the stored JSON on each call, so recent saves are always reflected.
        Map<String, NonTradeSound> nonTradeSounds = SoundPreferences.getInstance().getNonTradeSounds();
        Set<Map.Entry<String, NonTradeSound>> entries = nonTradeSounds.entrySet();
        for (Map.Entry<String, NonTradeSound> next : entries) {
            NonTradeSound nonTradeSound = next.getValue();
            String fileName = nonTradeSound.getFileName();
            // Entries without a file name are dropped because loadSounds needs the name to load
            // anything.
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            // The file name doubles as the map key, and the stored local path lets loadSounds skip
            // building a path from the voice id.
            soundInfos.add(new SoundInfo().setCnName(fileName).setFileName(fileName).setFileLocalPath(nonTradeSound.getFileLocalPath()));
        }
        return soundInfos;
    }


    public String toChineseDigits(String digits) {
        // Maps a single digit string to its Chinese numeral; any other input is returned
        // unchanged, e.g. "12" stays "12", and a null argument throws NullPointerException from
        // the string switch.
        switch (digits){
            case "0": return "零";
            case "1": return "一";
            case "2": return "二";
            case "3": return "三";
            case "4": return "四";
            case "5": return "五";
            case "6": return "六";
            case "7": return "七";
            case "8": return "八";
            case "9": return "九";
            default: return digits;
        }
    }

    // 音色安装路径
    public final String getPersonSoundDir(String dialectId) {
        // The id is used as is, not passed through IdEncoder as dialect directory names are.
        return new StringBuilder(getPersonSoundRootDir())
                .append(File.separator)
                .append(dialectId)
                .toString();
    }

    // 音频文件安装路径
    public String getPersonWavPath(String dialectId, String fileName) {
        return getPersonSoundDir(dialectId) + File.separator + fileName + ".wav";
    }

    public final String getPersonSoundRootDir() {
        // Custom voices live under the external storage root rather than app-private storage.
        String externalBaseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        return externalBaseDir + File.separator + "person_sound";
    }

    /**
     * 获取内置的语音播报资源
     */
    public List<SoundInfo> getBuiltinSoundInfos() {
        List<SoundInfo> soundInfos = new ArrayList<>();
        // Digit and prompt keys end in "_res" so they never clash with the unsuffixed dialect file
        // keys in the same map; each entry carries a raw resource id and a fixed time.
        soundInfos.add(new SoundInfo().setCnName("SQBPRE_res").setResId(R.raw.pre).setTime(1463));
        soundInfos.add(new SoundInfo().setCnName("SQBSUCCESS_res").setResId(R.raw.suc1).setTime(2200));
        soundInfos.add(new SoundInfo().setCnName("\u70b9_res").setResId(R.raw.dot).setTime(418));
        soundInfos.add(new SoundInfo().setCnName("\u58f9_res").setResId(R.raw.one).setTime(366));
        soundInfos.add(new SoundInfo().setCnName("\u8cae_res").setResId(R.raw.two).setTime(313));
        soundInfos.add(new SoundInfo().setCnName("\u53c1_res").setResId(R.raw.three).setTime(366));
        soundInfos.add(new SoundInfo().setCnName("\u8086_res").setResId(R.raw.four).setTime(392));
        soundInfos.add(new SoundInfo().setCnName("\u4f0d_res").setResId(R.raw.five).setTime(392));
        soundInfos.add(new SoundInfo().setCnName("\u9646_res").setResId(R.raw.six).setTime(313));
        soundInfos.add(new SoundInfo().setCnName("\u67d2_res").setResId(R.raw.seven).setTime(392));
        soundInfos.add(new SoundInfo().setCnName("\u634c_res").setResId(R.raw.eight).setTime(366));
        soundInfos.add(new SoundInfo().setCnName("\u7396_res").setResId(R.raw.nine).setTime(470));
        soundInfos.add(new SoundInfo().setCnName("\u4e24_res").setResId(R.raw.liang).setTime(480));
        soundInfos.add(new SoundInfo().setCnName("\u62fe_res").setResId(R.raw.ten).setTime(418));
        soundInfos.add(new SoundInfo().setCnName("\u4f70_res").setResId(R.raw.hundred).setTime(392));
        soundInfos.add(new SoundInfo().setCnName("\u4edf_res").setResId(R.raw.thousand).setTime(470));
        soundInfos.add(new SoundInfo().setCnName("\u4e07_res").setResId(R.raw.ten_thousand).setTime(392));
        soundInfos.add(new SoundInfo().setCnName("\u5143_res").setResId(R.raw.yuan).setTime(418));
        soundInfos.add(new SoundInfo().setCnName("\u96f6_res").setResId(R.raw.zero).setTime(575));

        // These three keys have no suffix and match the dialect list, so a dialect file with the
        // same name replaces them.
        soundInfos.add(new SoundInfo().setCnName("ALIPAY").setResId(R.raw.alipay).setTime(1800));
        soundInfos.add(new SoundInfo().setCnName("MERCHANT").setResId(R.raw.merchant).setTime(1728));
        soundInfos.add(new SoundInfo().setCnName("WECHAT").setResId(R.raw.wechat).setTime(1728));

        // Order sounds are appended, so they are always loaded with the built-in set.
        soundInfos.addAll(getOrderSoundInfos());
        return soundInfos;
    }

    public LinkedHashMap<String, SoundRecordDetail> getBuiltinRecordDetails() {
        // LinkedHashMap keeps insertion order: digits 0 to 9, then liang, dot, the place units and
        // yuan, then the two prompts. Its 19 entries equal the count getPersonSoundFileCount
        // returns, and only the two prompts get a timeout.
        LinkedHashMap<String, SoundRecordDetail> builtinSoundInfos = new LinkedHashMap<String, SoundRecordDetail>();
        builtinSoundInfos.put("zero", new SoundRecordDetail("0", "zero", R.raw.zero));
        builtinSoundInfos.put("one", new SoundRecordDetail("1", "one", R.raw.one));
        builtinSoundInfos.put("two", new SoundRecordDetail("2", "two", R.raw.two));
        builtinSoundInfos.put("three", new SoundRecordDetail("3", "three", R.raw.three));
        builtinSoundInfos.put("four", new SoundRecordDetail("4", "four", R.raw.four));
        builtinSoundInfos.put("five", new SoundRecordDetail("5", "five", R.raw.five));
        builtinSoundInfos.put("six", new SoundRecordDetail("6", "six", R.raw.six));
        builtinSoundInfos.put("seven", new SoundRecordDetail("7", "seven", R.raw.seven));
        builtinSoundInfos.put("eight", new SoundRecordDetail("8", "eight", R.raw.eight));
        builtinSoundInfos.put("nine", new SoundRecordDetail("9", "nine", R.raw.nine));
        builtinSoundInfos.put("liang", new SoundRecordDetail("两", "liang", R.raw.liang));
        builtinSoundInfos.put("dot", new SoundRecordDetail("点", "dot", R.raw.dot));
        builtinSoundInfos.put("ten", new SoundRecordDetail("十", "ten", R.raw.ten));
        builtinSoundInfos.put("hundred", new SoundRecordDetail("百", "hundred", R.raw.hundred));
        builtinSoundInfos.put("thousand", new SoundRecordDetail("千", "thousand", R.raw.thousand));
        builtinSoundInfos.put("ten_thousand", new SoundRecordDetail("万", "ten_thousand", R.raw.ten_thousand));
        builtinSoundInfos.put("yuan", new SoundRecordDetail("元", "yuan", R.raw.yuan));
        builtinSoundInfos.put("pre", new SoundRecordDetail("示例宝到账", "pre", R.raw.pre).setTimeOut(2000));
        builtinSoundInfos.put("suc1", new SoundRecordDetail("示例宝到账成功", "suc1", R.raw.suc1).setTimeOut(2500));
        return builtinSoundInfos;
    }

    public long getAudioDuration(String path) {
        // An empty path makes getFileUri return null, and that null Uri is passed on to AudioUtils
        // unchanged.
        return AudioUtils.getDuration(BaseApplication.getInstance(), getFileUri(path));
    }

    public Uri getFileUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }


    public boolean isPersonSoundId(String soundId) {
        if (TextUtils.isEmpty(soundId)) {
            return false;
        }
        // Any id containing "p" counts as a custom voice; toPersonSoundId builds such ids, e.g. 42
        // gives "p42", while an id without "p", such as "5", is treated as a dialect id.
        return soundId.contains("p");
    }

    public String toPersonSoundId(long id) {
        return "p"+id;
    }

    /**
     * 获取订单相关的语音播报资源
     */
    public List<SoundInfo> getOrderSoundInfos() {
        // Resource-only entries with fixed times; they have no file name, so no file is ever
        // looked up for them.
        List<SoundInfo> infos = new ArrayList<>();
        infos.add(new SoundInfo().setCnName("99PRE").setResId(R.raw.pre_99).setTime(1618));
        infos.add(new SoundInfo().setCnName("99SUCCESS").setResId(R.raw.succ_99).setTime(2058));
        infos.add(new SoundInfo().setCnName("KAKA").setResId(R.raw.kaka).setTime(653));

        infos.add(new SoundInfo().setCnName("CANCEL_ORDER").setResId(R.raw.cancel_order).setTime(2413));
        infos.add(new SoundInfo().setCnName("SCAN").setResId(R.raw.scan).setTime(3224));
        infos.add(new SoundInfo().setCnName("ORDER_DINE_IN").setResId(R.raw.order_dine_in).setTime(4284));
        infos.add(new SoundInfo().setCnName("ORDER_HELP_YOURSELF").setResId(R.raw.order_help_yourself).setTime(4519));
        infos.add(new SoundInfo().setCnName("ORDER_TAKE_AWAY").setResId(R.raw.order_take_away).setTime(4362));
        infos.add(new SoundInfo().setCnName("order_common_order").setResId(R.raw.order_common_order).setTime(2508));
        infos.add(new SoundInfo().setCnName("cancel_common_order").setResId(R.raw.order_common_cancel_order).setTime(2299));

        return infos;
    }

}
