/*
 * Event payload describing a captured photo file, its position and category, with an optional
 * location attached afterwards.
 */
package com.brisatix.rennevel.events;

import com.brisatix.service.location.MyAMapLocation;

import java.io.File;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class EventPhotoTake {
    private File file;
    private int position;
    private String category;
    /**
     * The constructor leaves this null; callers attach it with the chained setter.
     */
    private MyAMapLocation location;

    public EventPhotoTake(File file, int position, String category) {
        this.file = file;
        this.position = position;
        this.category = category;
    }
}
