/*
 * Shows an image chat message and, when its content is tapped, opens a full-screen photo viewer on
 * one chosen image source. onContentClicked picks a local original, a local path, a cached HD file
 * or the remote URL, then passes that single path to PhotoViewerHelper together with the
 * thumbnail, the original size and the remote URL.
 */
package im.chat.item;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.msg.attachment.ImageAttachment;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.ui.viewcase.PhotoViewerHelper;

import java.util.Collections;

import app.media2.MediaPaths;

/**
 * 图片消息的ViewHolder
 */

public class ImageMessageViewHolder extends ImageMessageItem {

    public ImageMessageViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns the given thumbnail path as is, with no rewriting.
     */
    @Override
    public String resolveThumbPath(String thumbPath) {
        return thumbPath;
    }

    @Override
    public void onContentClicked() {
        ImageAttachment attachment = message.getAttachment(ImageAttachment.class);
        String path;
        if (TextUtils.isEmpty(attachment.getPath())) {
            // 没有本地路径时先查找URL对应的缓存文件，找不到则直接使用URL
            path = MediaPaths.getHdPath(attachment.getUrl());
            if (TextUtils.isEmpty(path)) {
                path = attachment.getUrl();
            }
        } else {
            // With a local path, an image flagged as original opens from getImagePath, otherwise
            // from getPath.
            if (attachment.isOriginal()) {
                path = attachment.getImagePath();
            } else {
                path = attachment.getPath();
            }
        }
        // The viewer gets a one-item list starting at index 0, so only this image can be shown;
        // the inherited localPath becomes its thumbnail.
        PhotoViewerHelper photoViewerHelper = new PhotoViewerHelper((AppCompatActivity) getActivity(), contentContainer, Collections.singletonList(path), 0);
        photoViewerHelper.setProgressBarColor("#C5C5C5").setExitDelay(270L).
                setThumbPath(localPath).setOriginalEnable(attachment.isOriginal()).setOriginalSize(attachment.getSize()).setOriginalPath(attachment.getPath()).setOssUrl(attachment.getUrl()).show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.im_message_item_image;
    }
}
