/*
 * Serializable value holding a description and a nested Sample with title, icon URL and content.
 * Lombok generates the accessors, equals and hashCode, and the chained setters return this.
 */
package com.brisatix.rennevel.widget.x5.model;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CameraEntity implements Serializable {
    private String desc;

    private Sample sample;

    @Data
    @Accessors(chain = true)
    public static class Sample implements Serializable {
        private String title;

        private String iconUrl;

        private String content;

    }
}
