/*
 * Weex image loader that picks a source by the URL's form and passes it to ImageLoader without a
 * placeholder. Protocol-relative URLs get an http prefix, and base64 PNG data URLs go through as
 * they are. The assets, mipmap, drawable and file schemes resolve to local sources, and http(s)
 * URLs may get an OSS resize parameter. A URL without a scheme is resolved against the bundle
 * directory, but only when the Weex instance is marked as a local resource.
 */
package app.weex;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.taobao.weex.ui.view.WXImageView;
import com.brisatix.util.http.UrlUtil;

import java.io.File;

import image.AssetPathResolver;
import config.ContainerInfoKeys;
import app.glide.ImageLoader;
import app.resource.ResourceUtils;
import app.resource.ScreenUtils;

public class WeexImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("//")) {
            url = "http:" + url;
        }

        // Only PNG data URLs match here; the whole string goes to the loader unparsed.
        if (url.startsWith("data:image/png;base64,")) {
            ImageLoader.loadObjectNoPlaceholder(view, url);
            return;
        }

        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            switch (scheme) {
                case "assets": {
                    //形如: assets://
                    ImageLoader.loadObjectNoPlaceholder(view, AssetPathResolver.resolve(view.getContext(), uri.getHost() + uri.getEncodedPath()));
                    return;
                }
                case "mipmap":
                case "drawable": {
                    ImageLoader.loadObjectNoPlaceholder(view, ResourceUtils.getDrawableId(uri.getHost()));
                    return;
                }
                case "file":
                    ImageLoader.loadObjectNoPlaceholder(view, uri);
                    return;
                case "http":
                case "https": {
                    // Only URLs without an OSSAccessKeyId parameter, on devices whose cached max
                    // texture size is at most 8192, get the 4096 height resize; the trimmed url
                    // then replaces the original.
                    if (!url.contains("OSSAccessKeyId") && ScreenUtils.getCachedMaxTextureSize() <= 8192) {
                        //限制OSS图片的高度
                        url = UrlUtil.setQueryParameter(url.trim(), "x-oss-process", "image/resize,h_4096");
                    }
                }
                // Leaves the switch to reach the shared load below with the possibly rewritten
                // url.
                break;
                default:
                    break;
            }

            ImageLoader.loadObjectNoPlaceholder(view, url);
            return;
        }

        // With no scheme the view is cast to WXImageView; a failed cast or missing component lands
        // in the catch and nothing is loaded.
        try {
            final WXSDKInstance instance = ((WXImageView) view).getComponent().getInstance();
            final String bundleUrl = ((WXImageView) view).getComponent().getInstance().getBundleUrl();

            // The container info value must parse as true, otherwise nothing is loaded.
            final boolean islocalResource = Boolean.parseBoolean(instance.getContainerInfo().get(ContainerInfoKeys.IS_LOCAL_RESOURCE));
            if (!TextUtils.isEmpty(bundleUrl) && islocalResource) { // 本地资源: 相对bundle目录解析图片路径
                // Joins the bundle URL up to its first "pages" with the url from its first
                // "static", e.g. /sd/app/pages/index.js and ../static/a.png give
                // /sd/app/static/a.png. If either segment is absent, substring throws and the
                // catch takes over.
                final int startIndex = bundleUrl.indexOf("pages");
                String url2 = bundleUrl.substring(0, startIndex);

                int startIndex2 = url.indexOf("static");
                url2 += url.substring(startIndex2);
                ImageLoader.loadObjectNoPlaceholder(view, new File(url2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
