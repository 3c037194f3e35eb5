// Stand-in for the Aliyun Player (not served by any registry): kinds of playback info the player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    LoopingStart,
    BufferedPosition,
    CurrentPosition,
    AutoPlayStart
}
