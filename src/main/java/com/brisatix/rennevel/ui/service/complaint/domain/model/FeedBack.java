/*
 * Holds one feedback entry as read from the server, with its replies nested as a list. Lombok
 * generates the accessors, and the chained setters return the object.
 */
package com.brisatix.rennevel.ui.service.complaint.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FeedBack implements IBean {

    private long create_time;
    private int status;
    private String content;
    private List<String> images;
    private String phone;
    private List<Reply> reply_content;

    @Data
    @Accessors(chain = true)
    public static class Reply implements IBean {
        private String content;
        private String title;
        private long reply_time;
        /**
         * This is a single string, unlike the list of images on the entry itself.
         */
        private String reply_images;
        private String responder_name;
    }
}
