package com.brisatix.rennevel.data.model;

import lombok.Data;

/**
 * Where a page's uploads go in the object store: bucket, key prefix and the credential to use.
 */
@Data
public class OSSInfo implements IBean {
    private String bucketName;
    private String objectKey;
    private OSSToken token;
}
