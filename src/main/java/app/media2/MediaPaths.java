/*
 * Maps a media item's localPath, fileKey and url to file names and on-disk paths, and builds key
 * strings. resolvePath picks a name: StringUtils.getFileMd5 of the local file, else fileKey, else
 * md5 of the url. resolveStoragePath and resolveThumbPath turn that name into a full path through
 * StorageUtil.getFilePath, and the getExisting methods return it only when the file exists. The
 * quality helpers return OSSHelper's local path only if that file exists, otherwise null. Key
 * builders join two ids and return "" when either is empty.
 */
package app.media2;

import android.text.TextUtils;

import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.util.storage.StorageType;
import com.brisatix.rennevel.im.util.storage.StorageUtil;
import com.brisatix.rennevel.utils.init.oss.OSSFileTypes;
import com.brisatix.rennevel.utils.init.oss.OSSHelper;
import com.brisatix.rennevel.utils.init.oss.OSSImageQuality;

import java.io.File;

import hash.HashUtils;
import text.StringUtils;
import app.util2.TimeUtils;

public class MediaPaths {
    public static String resolvePath(String localPath, String fileKey, String url){
        if (!TextUtils.isEmpty(localPath)){
            // A non-empty localPath wins, and fileKey and url are ignored.
            return StringUtils.getFileMd5(localPath);
        }
        // 空的时候使用下url
        if (TextUtils.isEmpty(fileKey)){
            // Example: empty fileKey with url given yields md5(url) as the name.
            fileKey = HashUtils.md5(url);
        }
        return fileKey;
    }


    public static String buildUserKey(String userId){
        if (TextUtils.isEmpty(userId)){
            return "";
        }
     // Uses TimeUtils.currentTime(). buildUserKeyWithTime takes the time instead: "u1" with 42
     // gives "u1_42".
     return userId + "_" + TimeUtils.currentTime();
    }

    public static String buildUserKeyWithTime(String userId, Long timeSecond){
        if (TextUtils.isEmpty(userId)){
            return "";
        }
        return userId + "_" + timeSecond;
    }

    public static String getHdPath(String localPath) {
        return getOssPath(localPath, OSSImageQuality.HD);
    }

    public static String getLocalPath(String localPath) {
        return getOssPath(localPath, OSSImageQuality.LOCAL);
    }

    public static String getOriginalPath(String localPath) {
        return getOssPath(localPath, OSSImageQuality.ORGINAL);
    }

    public static String getOssPath(String originalPath, OSSImageQuality ossImageQuality) {
        if (TextUtils.isEmpty(originalPath)) {
            return null;
        }
        // 获取路径
        OSSFileTypes ossFileTypes = OSSHelper.getInstance().getFileType(originalPath);
        String ossRawPath = OSSHelper.getInstance().getLocalPath(originalPath, ossFileTypes, ossImageQuality);
        // Returns null rather than a path to a missing file, so callers can tell that no cached
        // copy exists.
        return new File(ossRawPath).exists() ? ossRawPath : null;
    }

    public static String getThumbPath(String localPath) {
        return getOssPath(localPath, OSSImageQuality.THUMB);
    }

    /**
     * 根据localPath、fileKey、url获取已存在的localPath
     */
    public static String getExistingPath(String localPath, String fileKey, String url, StorageType type){
        // When the resolved file exists this returns the resolved path (localPath itself when
        // it is non-empty).
        String filePath = resolveStoragePath(localPath, fileKey, url, type);
        File file = new File(filePath);
        return file.exists() ? filePath : null;
    }

    /**
     * 用fileKey、url解析文件完整保存路径
     */
    public static String resolveStoragePath(String localPath, String fileKey, String url, StorageType type){
        // A non-empty localPath is returned unchanged here, whereas resolveThumbPath hashes it
        // into a thumbnail file name.
        if (!TextUtils.isEmpty(localPath)){
            return localPath;
        }
        // localPath is empty at this point, so this yields fileKey or md5(url).
        fileKey = MediaPaths.resolvePath(localPath, fileKey, url);
        // local path 全路径补充路径
        return StorageUtil.getFilePath(fileKey, type);
    }

    public static String buildChatKey(String selfUserId, String targetUserId){
        if (TextUtils.isEmpty(selfUserId) || TextUtils.isEmpty(targetUserId)){
            return "";
        }
        // Example: "a" and "b" give "a:b".
        return selfUserId + ":" + targetUserId;
    }

    public static String getMsgPreview(MsgTypeEnum msgType, String msgContent) {
        if (msgType == MsgTypeEnum.IMAGE) {
            // Image messages preview as a fixed label; every other type shows its content as is.
            return "[图片]";
        }
        return msgContent;
    }

    public static String buildMerchantSessionKey(String merchantId, String sessionId){
        if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(sessionId)){
            return "";
        }
        return merchantId + ":" + sessionId;
    }

    public static String getExistingThumbPath(String localPath, String fileKey, String url) {
        String filePath = resolveThumbPath(localPath, fileKey, url);
        File file = new File(filePath);
        return file.exists() ? filePath : null;
    }

    public static String resolveThumbPath(String localPath, String fileKey, String url) {
        fileKey = MediaPaths.resolvePath(localPath, fileKey, url);
        // local path 全路径补充路径
        return StorageUtil.getFilePath(
                fileKey, StorageType.TYPE_THUMB_IMAGE
        );
    }
}
