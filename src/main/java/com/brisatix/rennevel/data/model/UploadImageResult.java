/*
 * A bean with chained accessors that carries one pic string from an image upload.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UploadImageResult implements IBean {

    private String pic;
}
