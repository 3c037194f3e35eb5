/*
 * Real-name verification state for two checks, a photo and the ID card front and back. Each check
 * has an int status and a button-enabled flag, and each editable method derives its answer from
 * the status alone.
 */
package com.brisatix.rennevel.data.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RealNameAuth implements IBean {
    /**
     * 照片认证状态
     */
    private int photoStatus;

    /**
     * 照片认证button是否可用
     */
    private boolean photoEnabled;

    /**
     * 身份证正反面认证状态
     */
    private int holderIdStatus;

    /**
     * 身份证正反面认证button是否可用
     */
    private boolean holderIdEnabled;

    /**
     * 照片认证是否可以修改
     */
    public boolean photoEditable() {
        // Editable only for status 0 or 4; any other code, such as 1, gives false.
        // holderIdEditable uses the same two codes.
        return photoStatus == 0 ||
                photoStatus == 4;
    }

    /**
     * 身份证正反面认证是否可以修改
     */
    public boolean holderIdEditable() {
        return holderIdStatus == 0 ||
                holderIdStatus == 4;
    }


}
