/*
 * A chat-list row holder for image messages. initContentViews finds the thumbnail, progress and
 * failure views and styles the thumbnail. bindContent chooses an image source in this order: a
 * cached thumbnail for the attachment URL, then the local file through the subclass's
 * resolveThumbPath, and otherwise a remote fetch. updateStatusViews shows the mask, progress
 * cover, failure state and send timeout from the message and attachment status. The attachment and
 * localPath fields are shared state, and bindContent must set them before updateStatusViews reads
 * them.
 */
package im.chat.item;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.attachment.ImageAttachment;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.im.uikit.CircularProgressBar;
import com.brisatix.rennevel.im.uikit.imageview.MsgThumbImageView;
import com.brisatix.rennevel.utils.init.oss.OSSHelper;
import com.brisatix.rennevel.utils.init.oss.OSSImageQuality;
import com.brisatix.rennevel.utils.init.oss.OssDownloadListener;

import java.io.File;

import app.config3.ChatConfig;
import app.push.actions.FileUtils;
import files.UriUtils;
import app.glide.ImageLoader;
import imageutil.FileExtUtils;
import imaging.ImageFileUtils;
import logging.Logger;
import app.media2.MediaPaths;
import util.UrlUtils;
import app.util2.DisplayUtils;
import app.util2.TimeUtils;

import org.jetbrains.annotations.NotNull;

public abstract class ImageMessageItem extends MessageItemHolder {
    public MsgThumbImageView thumbView;
     public ImageView loadFailView;
    public View progressCover;
    public CircularProgressBar progressBar2;
    public String localPath;
    public ImageAttachment attachment;

    public ImageMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public abstract String resolveThumbPath(String localPath);

    @Override
    public void initContentViews() {

        // These casts need the content layout to hold views of these exact types at these ids, or
        // a ClassCastException is thrown.
        thumbView = (MsgThumbImageView) findViewById(com.beez.bayarlah.R.id.message_item_thumb_thumbnail);
        progressBar2 = (CircularProgressBar) findViewById(com.beez.bayarlah.R.id.message_item_thumb_progress_bar);
        loadFailView = (ImageView) findViewById(com.beez.bayarlah.R.id.message_item_thumb_load_fail);
        progressCover = findViewById(com.beez.bayarlah.R.id.message_item_thumb_progress_cover);

        int backgroundRes = getBackgroundRes();
        thumbView.setBlendDrawable(backgroundRes);
        thumbView.setForegroundMaskColor(ContextCompat.getColor(getActivity(), R.color.c00_75));
        thumbView.setForegroundMaskRadius(DisplayUtils.dpToPx(6f));
        thumbView.setLoadFailDrawable(R.mipmap.im_ic_image_load_fail);
    }

    public final int getBackgroundRes() {
        return R.drawable.im_message_item_round_bg;
    }

    @Override
    public void bindContent() {
        // A message without an image attachment returns before updateStatusViews, so the views
        // keep whatever state they showed before.
        attachment = message.getAttachment(ImageAttachment.class);
        if (attachment == null) {
            return;
        }
        String filePath = attachment.getPath();
        String thumbPath = MediaPaths.getThumbPath(attachment.getUrl());
        // localPath is set even when no cached thumbnail exists, so an earlier binding's path
        // never lingers for updateStatusViews to read.
        localPath = thumbPath;
        if (!TextUtils.isEmpty(thumbPath)) {
            loadImage(localPath, false, attachment.getExtension());
        } else if (!TextUtils.isEmpty(filePath)) {
            String thumb = resolveThumbPath(filePath);
            loadImage(thumb, true, attachment.getExtension());
        } else {
            // Clears the thumbnail. loadImage(null) still sizes the view from the attachment's
            // width and height, then refreshes it.
            thumbView.setImageBitmap(null);
            loadImage(null, false, attachment.getExtension());
            // A remote fetch starts only when the attachment is in DEF or FAIL state. A message
            // already TRANSFERRING or TRANSFERRED does not start a second download when it is
            // bound again.
            if (message.attachStatus == AttachStatusEnum.DEF || message.attachStatus == AttachStatusEnum.FAIL) {
                if (UrlUtils.isHttpUrl(attachment.getUrl())) {
                    if (FileUtils.isGif(attachment.getUrl())) {
                        ImageLoader.loadImage(thumbView, attachment.getUrl());
                    } else {
                        ImageLoader.loadObjectNoPlaceholder(thumbView, attachment.getUrl());
                    }
                } else {
                    // Marking TRANSFERRING before the download starts means a rebind during the
                    // download skips the fetch branch above.
                    if (attachment.getUrl().startsWith("bc-im/")) {
                        message.setAttachStatus(AttachStatusEnum.TRANSFERRING);
                        // The holder can be rebound to another message while the download runs.
                        // The callbacks therefore keep their own references, and they touch views
                        // only while the current message is still this same object.
                        final IMMessage downloadMessage = message;
                        final ImageAttachment downloadAttachment = attachment;
                        OSSHelper.getInstance().downloadImage(attachment.getUrl(), new OssDownloadListener() {
                            @Override
                            public void onError(@NotNull Throwable throwable) {
                                Logger.debug("下载图片失败, %s", throwable.toString());
                                downloadMessage.setAttachStatus(AttachStatusEnum.FAIL);
                                if (message == downloadMessage) {
                                    updateStatusViews();
                                }
                                resendMessage(downloadMessage);
                            }

                            @Override
                            public void onProgress(@NotNull String remotePath, long currentSize, long totalSize) {
                                Logger.debug("下载图片中, currentSize = %d, totalSize = %d", currentSize, totalSize);
                                // Example: currentSize 512 and totalSize 2048 give 25. A totalSize
                                // of 0 or less gives 0 instead of dividing by zero.
                                int progress = totalSize > 0 ? (int) (1.0 * currentSize / (double) totalSize * 100.0) : 0;
                                // Callbacks within the same whole percent change nothing, so the
                                // views are redrawn only when the shown number moves.
                                if (downloadAttachment.getProgress() != progress) {
                                    downloadAttachment.setProgress(progress);
                                    downloadMessage.setAttachment(downloadAttachment);
                                    if (message == downloadMessage) {
                                        attachment = downloadAttachment;
                                        updateStatusViews();
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(@NotNull Uri uri) {
                                Logger.debug("下载图片成功, %s", uri.toString());
                                String downloadedPath = UriUtils.getPath(getActivity(), uri);
                                downloadAttachment.setProgress(100);
                                // The extension is taken from the downloaded file's path, so
                                // loadImage can decode the file correctly.
                                downloadAttachment.setExtension(FileUtils.getExtension(downloadedPath));
                                downloadMessage.setAttachStatus(AttachStatusEnum.TRANSFERRED);
                                downloadMessage.setAttachment(downloadAttachment);
                                if (message == downloadMessage) {
                                    attachment = downloadAttachment;
                                    localPath = downloadedPath;
                                    loadImage(localPath, false, attachment.getExtension());
                                    updateStatusViews();
                                }
                                resendMessage(downloadMessage);
                            }
                        }, OSSImageQuality.THUMB);
                    } else {
                        // A URL that is neither HTTP nor under the bc-im/ prefix is passed to
                        // loadImage as a path.
                        loadImage(attachment.getUrl(), false, attachment.getExtension());
                    }
                }
            }
        }
        // Runs for every source choice, including the start of an asynchronous fetch, so the
        // progress state shows right away.
        updateStatusViews();
    }

    public final void loadImage(String path, boolean original, String extension) {
        measureThumb(path);
        if (!TextUtils.isEmpty(path)) {
            // Both size arguments are thumbWidth(). An empty extension falls back to the one taken
            // from the path.
            thumbView.loadImage(path, thumbWidth(), thumbWidth(), TextUtils.isEmpty(extension) ? FileUtils.getExtension(path) : extension);
        } else {
            thumbView.refresh();
        }
    }

    public final void updateStatusViews() {
        // The failure state shows only when no source path and no local path exist and the
        // transfer has failed.
        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(localPath) && message.attachStatus == AttachStatusEnum.FAIL) {
            thumbView.showLoadFailed();
        } else {
            thumbView.hideLoadFailed();
        }
        MsgStatusEnum status = message.status;
        // While sending, the upload progress below 100 keeps the mask and progress cover visible.
        if (status == MsgStatusEnum.SENDING) {
            if (attachment.getProgress() < 100) {
                thumbView.showMask();
                progressCover.setVisibility(View.VISIBLE);
                progressBar2.setProgress(attachment.getProgress());
            } else {
                thumbView.hideMask();
                progressCover.setVisibility(View.GONE);
                // After the upload finishes, a non-resent message waiting longer than
                // sendingTimeoutMillis loses its spinner. Past resendWindowMillis it is marked FAIL and
                // offered for resend.
                if (!message.isResend() && (TimeUtils.now() - message.getCreated_at()) > ChatConfig.sendingTimeoutMillis) {
                    progressBar.setVisibility(View.GONE);
                    if (!TimeUtils.isWithinDuration(ChatConfig.resendWindowMillis, message.getCreated_at())) {
                        // Setting FAIL here changes the message, so on the next bind the status is
                        // no longer SENDING and the final branch hides the mask.
                        message.setStatus(MsgStatusEnum.FAIL);
                        resendMessage(message);
                        alertIcon.setVisibility(View.VISIBLE);
                        alertIcon.setImageResource(R.mipmap.im_ic_resend);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        } else if (status != MsgStatusEnum.FAIL && message.attachStatus == AttachStatusEnum.TRANSFERRING) {
            // The cover stays up only while nothing local can be shown. Once either path exists,
            // the image is displayed even if progress is below 100.
            if (attachment.getProgress() < 100 && TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(localPath)) {
                progressCover.setVisibility(View.VISIBLE);
                progressBar2.setProgress(attachment.getProgress());
            } else {
                thumbView.hideMask();
                progressCover.setVisibility(View.GONE);
            }
        } else {
            thumbView.hideMask();
            progressCover.setVisibility(View.GONE);
        }
    }

    public final void measureThumb(String path) {
        int[] options = null;
        if (!TextUtils.isEmpty(path)) {
            // The size is read from the file itself when a path is given.
            options = ImageFileUtils.getImageSize(new File(path));
        }
        // If the file gives no size, the size falls back to the attachment's stored width and
        // height, but only for IMAGE messages. Otherwise the view keeps its current size.
        if (options == null && message.type == MsgTypeEnum.IMAGE) {
            ImageAttachment imageAttachment = message.getAttachment(ImageAttachment.class);
            options = new int[]{imageAttachment.getWidth(), imageAttachment.getHeight()};
        }
        if (options != null) {
            FileExtUtils.ImageSize imageSize = FileExtUtils.getThumbSize(options[0], options[1], thumbWidth(), maxHeight());
            setSize(imageSize.width, imageSize.height, thumbView);
        }
    }

    /**
     * Example: a screenWidth of 1080 gives (int) 446.4 = 446 pixels.
     */
    public static int thumbWidth() {
        return (int) (0.41333333333333333 * (double) DisplayUtils.screenWidth);
    }

    public static int maxWidth() {
        return (int) (0.43733333333333335 * (double) DisplayUtils.screenWidth);
    }

    /**
     * Example: a screenWidth of 1080 gives (int) 218.88 = 218 pixels.
     */
    public static int maxHeight() {
        return (int) (0.20266666666666666 * (double) DisplayUtils.screenWidth);
    }
}
