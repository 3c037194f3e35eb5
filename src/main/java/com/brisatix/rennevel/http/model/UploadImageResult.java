/*
 * Upload result holding one url and one pic plus a pics list; Lombok supplies the chained
 * accessors.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UploadImageResult implements IBean {
    private String url;
    private String pic;
    private List<String> pics;
}
