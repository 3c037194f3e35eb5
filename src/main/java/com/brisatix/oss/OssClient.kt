package com.brisatix.oss

/**
 * 文件上传下载客户端的门面。
 */
interface OssClient {

    /** 上传本地文件。 */
    fun upload(fileName: String, filePath: String, callback: OssUploadCallback)

    /** 下载文件。 */
    fun download(fileName: String, callback: OssDownloadCallback)
}
