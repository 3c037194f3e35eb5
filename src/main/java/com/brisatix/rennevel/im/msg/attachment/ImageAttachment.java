/*
 * Image attachment that writes its pixel width and height as JSON. It goes through UploadExtras
 * when loading from or saving into an existing object, and through a fresh JSONObject when
 * producing text. The original flag and imagePath are plain fields that none of the JSON methods
 * touch.
 */
package com.brisatix.rennevel.im.msg.attachment;

import com.brisatix.rennevel.im.util.storage.StorageType;

import app.media2.UploadExtras;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {

    private static final String KEY_WIDTH = "width";

    private static final String KEY_HEIGHT = "height";

    public int width;

    public int height;

    public boolean original; // 原图标识

    /**
     * 图片本地路径
     */
    public String imagePath;

    public ImageAttachment() {
        super();
    }

    @Override
    public void load(JSONObject json) {
        // Both dimensions go through the same helper, and only the key passed decides which value
        // is read.
        width = UploadExtras.getWidth(json, KEY_WIDTH);
        height = UploadExtras.getWidth(json, KEY_HEIGHT);
    }

    @Override
    public StorageType storageType() {
        return StorageType.TYPE_IMAGE;
    }

    @Override
    public String toJson(boolean send) {
        // The send flag does not change the output: the result is a new object holding only width
        // and height, such as {"width":640,"height":480}.
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_WIDTH, width);
            data.put(KEY_HEIGHT, height);
        } catch (JSONException e) {
            // A put failure is only logged, and the JSON built so far is still returned.
            e.printStackTrace();
        }
        return data.toString();
    }

    @Override
    public void save(JSONObject jsonObject) {
        UploadExtras.putWidth(jsonObject, KEY_WIDTH, width);
        UploadExtras.putWidth(jsonObject, KEY_HEIGHT, height);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isOriginal() {
        return this.original;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ImageAttachment(String attach) {
        super(attach);
    }
}
