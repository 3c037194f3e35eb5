// Stand-in for the Aliyun Player (not served by any registry): the player's network settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
