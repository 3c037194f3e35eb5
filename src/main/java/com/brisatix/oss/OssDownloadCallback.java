package com.brisatix.oss;

/**
 * The answer of OssClient.download. The interface declares it, and nothing in the program
 * downloads through it yet, so it has no members of its own.
 */
public interface OssDownloadCallback {
}
