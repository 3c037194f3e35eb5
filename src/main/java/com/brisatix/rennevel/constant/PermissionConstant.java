/*
 * Maps short string keys to the Android permission arrays that are requested together under each
 * key.
 */
package com.brisatix.rennevel.constant;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

public class PermissionConstant {

    /**
     * Keys are looked up verbatim, so "recodeAudio" has to be matched with that exact spelling.
     * externalStorage is the only key that bundles two permissions.
     */
    public static Map<String, String[]> permissionMap = new HashMap<String, String[]>() {
        {
            put("camera", new String[]{Manifest.permission.CAMERA});
            //录音权限
            put("recodeAudio", new String[]{
                    Manifest.permission.RECORD_AUDIO
            });
            //位置权限
            put("location", new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });
            //SD卡读写权限
            put("externalStorage", new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        }
    };
}
