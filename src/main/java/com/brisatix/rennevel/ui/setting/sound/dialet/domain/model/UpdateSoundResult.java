/*
 * Carries a voice id and its last update time, using the same snake_case names as PersonSound;
 * setters return this so both can be set in one chain.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class UpdateSoundResult implements IBean {

    private long last_update_time;
    private long voice_id;

    public long getLast_update_time() {
        return last_update_time;
    }

    public long getVoice_id() {
        return voice_id;
    }

    public UpdateSoundResult setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
        return this;
    }

    public UpdateSoundResult setVoice_id(long voice_id) {
        this.voice_id = voice_id;
        return this;
    }
}
