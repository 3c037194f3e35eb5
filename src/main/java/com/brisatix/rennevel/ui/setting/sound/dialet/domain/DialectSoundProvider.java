/*
 * Builds the map from sound key to Sound that voice announcements are played from, and adds single
 * files to such a map on demand. loadSounds reads the selected voice id from SoundPreferences and
 * falls back to the default id when a custom or dialect voice's files are incomplete. It then
 * merges built-in resources, non-trade sounds, downloaded rule sounds and, for a non-default
 * voice, the dialect file list from SoundHelper. Each entry becomes either a resource id or file
 * Uri with a duration (no SoundPool given) or a SoundPool load id. loadFileSound is the shared
 * path for file entries, used both while loading and by the play methods.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain;

import android.media.SoundPool;
import android.text.TextUtils;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.SoundInfo;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.dependence.Sound;

import app.push.actions.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import app.sound.SoundPoolPlayer;

public class DialectSoundProvider implements SoundPoolPlayer {

    /**
     * Tells only whether the selected id is the default one, not which dialect or custom voice is
     * selected.
     */
    public static String getDialectName() {
        return SoundPreferences.getInstance().isDefaultPersonSound() ? "DefaultDialect" : "NonDefaultDialect";
    }

    @Override
    public void putDialectExtra(Map<String, Object> extra) {
        // Writes into the caller's map, overwriting any existing "dialect" entry.
        extra.put("dialect", getDialectName());
    }

    @Override
    public Map<String, Sound> getSounds() {
        // Passing null makes loadSounds store raw resource ids and file Uris instead of loading
        // anything into a pool.
        return loadSounds(null);
    }

    /**
     * 用于加载一个地方话，现在涉及到的语音资源有如下几种
     * 1.系统资源，默认的女音普通话
     * 2.本地文件资源，系统账号对应的地方话【安装路径由{@link SoundHelper#getDialectDir(String)}提供】
     * 3.本地文件资源，自定义音色对应的地方话【安装路径由 {@link SoundHelper#getPersonSoundDir(String)}提供】
     * 4.本地文件资源，非交易播报的语音
     * 根据userId 读取是否存在地方话音色
     * 【1】默认:
     *       取系统资源 {@link SoundHelper#getBuiltinSoundInfos()}
     * 【2】非默认系统账号地方话:
     *       取系统资源 {@link SoundHelper#getBuiltinSoundInfos()}
     *       及系统账户对应的地方话文件资源 {@link SoundHelper#getDialectDir(String)}+{@link SoundHelper#getDialectSoundInfos()}合并
     * 【3】自定义音色:
     *       取系统资源 {@link SoundHelper#getBuiltinSoundInfos()}
     *       及自定义的文件资源 {@link SoundHelper#getPersonSoundDir(String)}+{@link SoundHelper#getDialectSoundInfos()}合并
     *【4】非交易播报语音文件资源也需要合并进来
     */
    @Override
    public Map<String, Sound> loadSounds(SoundPool soundPool) {
        // Read from the per-user store; when nothing was saved this is the default id, so the
        // completeness checks below are skipped.
        String soundId = SoundPreferences.getInstance().getPersonDefaultSoundId();
        boolean isPersonSound = SoundHelper.getInstance().isPersonSoundId(soundId);
        if(!SoundPreferences.getInstance().isDefaultDialectId(soundId)) {
            if(isPersonSound){
                // The recursive call ends after one step: setPersonDefaultSoundId stores
                // DEFAULT_ID, so on re-entry isDefaultDialectId is true and the whole branch is
                // skipped.
                if(!SoundHelper.getInstance().isPersonSoundFilesComplete(soundId)){
                    //文件不完整回退到默认 default_id
                    SoundPreferences.getInstance().removePersonSound(soundId);
                    SoundPreferences.getInstance().removePersonSoundDownloadTag(soundId);
                    SoundPreferences.getInstance().setPersonDefaultSoundId(String.valueOf(Dialect.DEFAULT_ID));
                    return loadSounds(soundPool);
                }
            }else{
                if(!SoundHelper.getInstance().isDialectFilesComplete(soundId)) {
                    //文件不完整回退到默认 default_id
                    SoundPreferences.getInstance().removeDialect(soundId);
                    SoundPreferences.getInstance().removeDialectDownedTag(soundId);
                    SoundPreferences.getInstance().setPersonDefaultSoundId(String.valueOf(Dialect.DEFAULT_ID));
                    return loadSounds(soundPool);
                }
            }
        }
        // List order matters because later puts with the same key replace earlier ones. Built-in
        // digit keys carry a "_res" suffix so dialect digit files sit beside them, but ALIPAY,
        // MERCHANT and WECHAT use the same keys in both lists, so an existing dialect file
        // replaces the built-in resource.
        List<SoundInfo> soundInfos = new ArrayList<>();
        soundInfos.addAll(SoundHelper.getInstance().getBuiltinSoundInfos());
        soundInfos.addAll(SoundHelper.getInstance().getNonTradeSoundInfos());
        soundInfos.addAll(AudioRuleHelper.getInstance().getDownloadedSounds());
        if (!SoundPreferences.getInstance().isDefaultPersonSound()) {//此时肯定符合要求
            soundInfos.addAll(SoundHelper.getInstance().getDialectSoundInfos());
        }
        Map<String, Sound> soundMap = new HashMap<>();
        for (SoundInfo soundInfo : soundInfos) {
            if (soundInfo.getResId() != null) {
                if(soundPool == null) {
                    int res = soundInfo.getResId();
                    long time = soundInfo.getTime();
                    soundMap.put(soundInfo.getCnName(), new Sound(res, time));
                }else{
                    // The pool's returned load id, not the raw resource id, is kept in the Sound,
                    // with the stored time beside it.
                    int load = soundPool.load(BaseApplication.getInstance(), soundInfo.getResId().intValue(), 1);
                    Logger.d("SoundLoad wrap>>>load:"+load + "  name:"+soundInfo.getCnName());
                    soundMap.put(soundInfo.getCnName(), new Sound(load, soundInfo.getTime()));
                }
            }
            // Checked separately from the resource id, so an entry carrying both gets the file, if
            // it exists, written over the same key.
            String fileName = soundInfo.getFileName();
            if (fileName != null) {
                String filePath = soundInfo.getFileLocalPath();
                // Non-trade entries carry a stored local path; dialect entries carry none, so the
                // path is built from the selected id: .wav under the custom-voice directory or
                // .ogg under the dialect directory, e.g. soundId "p7" and fileName "dot" give
                // <person root>/p7/dot.wav.
                if (TextUtils.isEmpty(filePath)) {
                    if (isPersonSound) {
                        filePath = SoundHelper.getInstance().getPersonWavPath(soundId, fileName);
                    } else {
                        filePath = SoundHelper.getInstance().getOggFilePath(soundId, fileName);
                    }
                }
                // A missing file is skipped without error, so that key keeps whatever earlier
                // entry it had, or stays absent.
                loadFileSound(soundMap,soundInfo.getCnName(), filePath, soundPool);
            }
        }
        return soundMap;
    }

    @Override
    public int playFromMap(Map<String, Sound> soundMap, String name, String voiceMessage) {
        // voiceMessage is used as a local file path.
        return playFromPool(soundMap, name, voiceMessage, null);
    }

    @Override
    public int playFromPool(Map<String, Sound> soundMap, String name, String voiceMessage, SoundPool soundPool) {
        return loadFileSound(soundMap,name, voiceMessage,soundPool);
    }
    public final int loadFileSound(Map<String, Sound> soundMap, String name, String voiceMessage, SoundPool soundPool) {
        // Returns -1 when the file does not exist (map unchanged) and also in the no-pool branch
        // even though the Uri entry is added; only the pool branch returns the load id.
        if(FileUtils.exists(voiceMessage)) {
            if(soundPool == null){
                soundMap.put(name, new Sound(SoundHelper.getInstance().getFileUri(voiceMessage), SoundHelper.getInstance().getAudioDuration(voiceMessage)));
            }else{
                int load = soundPool.load(voiceMessage, 1);
                Logger.d("SoundLoad wrap>>>load:"+load + "  key:"+name);
                soundMap.put(name, new Sound(load, SoundHelper.getInstance().getAudioDuration(voiceMessage)));
                return load;
            }
        }
        return -1;
    }
}
