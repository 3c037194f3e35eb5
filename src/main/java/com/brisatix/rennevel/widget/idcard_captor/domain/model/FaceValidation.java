/*
 * Chainable data holder with Lombok-generated accessors, equals, hashCode and toString, holding a
 * subject id, an OCR-image flag, base64 image data and an id-image URL.
 */
package com.brisatix.rennevel.widget.idcard_captor.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FaceValidation implements IBean {

    private String subjectBizId;

    private boolean is_ocr_image;

    private String dest_sdk_img_base64;

    private String id_image_url;

}
