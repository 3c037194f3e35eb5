/*
 * Wraps an image loader listener, which may be null, in a measuring MonitorImageLoadingListener.
 */
package image2;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingMonitor {

    public static ImageLoadingListener wrap(ImageLoadingListener listener)
    {
        return new MonitorImageLoadingListener(listener);
    }

}
