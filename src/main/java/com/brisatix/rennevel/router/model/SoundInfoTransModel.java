/*
 * Holds a sound entry's key, file paths, type and download flag, with Lombok-generated chained
 * getters and setters.
 */
package com.brisatix.rennevel.router.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class SoundInfoTransModel extends BrisatixBean {

    public SoundInfoTransModel(){}

    private String key;

    private String localFilePath;

    private String originalAudio;

    /**
     * A new instance has type -1 rather than 0.
     */
    private int type = -1;

    private boolean download = false;

}
