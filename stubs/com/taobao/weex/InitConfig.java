// Stand-in for the Weex SDK (not served by any registry): holds the adapters handed to WXSDKEngine.initialize; WXSDKManager gives them back.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;

public class InitConfig {
    private IWXHttpAdapter httpAdapter;
    private IWXImgLoaderAdapter imgAdapter;
    private IWXUserTrackAdapter utAdapter;

    private InitConfig() {
    }

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public IWXUserTrackAdapter getUtAdapter() {
        return utAdapter;
    }

    /**
     * This builder takes only the HTTP, image and user-track adapters; the Weex SDK's builder also
     * takes others, such as a storage adapter.
     */
    public static class Builder {
        private IWXHttpAdapter httpAdapter;
        private IWXImgLoaderAdapter imgAdapter;
        private IWXUserTrackAdapter utAdapter;

        public Builder setHttpAdapter(IWXHttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            this.imgAdapter = imgAdapter;
            return this;
        }

        public Builder setUtAdapter(IWXUserTrackAdapter utAdapter) {
            this.utAdapter = utAdapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.httpAdapter = httpAdapter;
            config.imgAdapter = imgAdapter;
            config.utAdapter = utAdapter;
            return config;
        }
    }
}
