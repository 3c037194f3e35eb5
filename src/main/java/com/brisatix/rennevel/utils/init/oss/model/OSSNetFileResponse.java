package com.brisatix.rennevel.utils.init.oss.model;

/** The answer of OSSRepository.fetchFileInfo; no caller reads a field of it. */
public class OSSNetFileResponse {
}
