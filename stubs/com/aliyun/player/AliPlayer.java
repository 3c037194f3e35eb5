// Stand-in for the Aliyun Player (not served by any registry): a player with a URL source and a cache.
package com.aliyun.player;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource urlSource);

    void setCacheConfig(CacheConfig cacheConfig);
}
