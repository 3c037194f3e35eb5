/*
 * Serializable personal voice record holding download and playback state with chained Lombok
 * accessors. Its id is not stored but derived from voice_id.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class PersonSound implements IBean, Serializable {

    //播报状态
    private int playStuts = 0;

    //是否已下载语音文件
    private boolean isDownLoaded = false;

    //是否正在下载
    private boolean downloading = false;

    private int progress = 0;

    private Map<String, String> voice_file;
    private long voice_id;
    private long last_update_time;
    private String package_name;

    /**
     * Computed on every call by the shared SoundHelper instance, so the result follows voice_id
     * after setVoice_id.
     */
    public String getId() {
        return SoundHelper.getInstance().toPersonSoundId(voice_id);
    }
}
