package com.brisatix.rennevel.im.session.action;

import android.app.Activity;
import android.content.Intent;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.attachment.ImageAttachment;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;

import java.io.File;

import im.chat.PhotoUploader;
import picker2.MatisseLauncher;

/**
 * Picks a photo from the album and sends it as an image message: the photo is compressed to a
 * local file first, and IMUXManager uploads it before the message goes out.
 */
public class ImageAction extends BaseAction {

    /** The request code of MatisseLauncher's fragment picker. */
    public static final int REQUEST_PICK_IMAGE = 10003;

    @Override
    public void onClick() {
        if (getFragment() != null) {
            MatisseLauncher.openPickerFromFragment(getFragment());
        } else {
            MatisseLauncher.openPicker(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        PhotoUploader.onMultiPhotoResult(getActivity(), data, new PhotoUploader.UploadCallback() {
            @Override
            public void onComplete(File file, String path, boolean fromOrigin) {
                sendImage(file, path, fromOrigin);
            }
        });
    }

    public final void sendImage(File file, String path, boolean original) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(path);
        attachment.setSize(file.length());
        attachment.setDisplayName(file.getName());
        attachment.setOriginal(original);
        IMMessage message = createMessage(container, MsgTypeEnum.IMAGE, "");
        message.setAttachment(attachment);
        message.setAttachStatus(AttachStatusEnum.DEF);
        sendMessage(message);
    }
}
