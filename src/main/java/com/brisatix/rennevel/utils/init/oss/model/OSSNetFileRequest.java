package com.brisatix.rennevel.utils.init.oss.model;

/** The body of OSSRepository.fetchFileInfo's request; no caller sets a field of it. */
public class OSSNetFileRequest {
}
