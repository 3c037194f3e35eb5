package com.brisatix.rennevel.data.model;


import lombok.Data;

/**
 * A splash-screen ad: what it shows, where it leads, when it is online, and whether it has been shown (local).
 */
@Data
public class Screen implements IBean, java.io.Serializable {
    private String id;
    private String pcid;
    private String name;
    private String image_url;
    private String btn_url;
    private String url;
    private String local_path;
    private long online_date;
    private long offline_date;
    private int screen_type;
    private int retention_time;
    private boolean _preview;
    private boolean force;
    private boolean hasDisplay;
}
