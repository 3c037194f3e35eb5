package plugin;

import android.widget.ImageView;

/**
 * 图片加载接口
 */
public interface ImageLoader {

    /**
     * 加载图片到 ImageView
     */
    void load(String url, ImageView imageView);
}
