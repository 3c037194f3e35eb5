package com.brisatix.camerapro.model;

/** Result of getVideoPlayAuth: the credential that lets the player play the video. */
public class GetVideoPlayAuthRes {
    private String requestId;
    private String playAuth;

    public String getRequestId() {
        return requestId;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
