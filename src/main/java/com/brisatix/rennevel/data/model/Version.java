/*
 * App update info: version, download URL, availability and force flags, notes and a sha1 hash.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Version {
    private String version;
    private String url;
    private boolean available;
    private boolean force;
    private String[]body;
    private String sha1;
}
