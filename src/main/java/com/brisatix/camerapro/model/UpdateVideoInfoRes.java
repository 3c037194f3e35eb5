package com.brisatix.camerapro.model;

/** Result of updateVideoInfo: the id of the request that changed the video's title, tags or cover. */
public class UpdateVideoInfoRes {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
