package web.callback;

import android.net.Uri;

/**
 * 文件相关回调
 */

public interface FileResultCallback {

    /**
     * 文件选择回调
     *
     * @param fileUri
     */
    void onFileSelected(Uri fileUri);


    /**
     * 文件压缩回调
     *
     * @param fileUri
     */
    void onFileCompressed(Uri fileUri);


    /**
     * 文件储存回调
     *
     * @param fileUri
     */
    void onFileSaved(Uri fileUri);
}
