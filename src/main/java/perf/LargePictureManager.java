/*
 * Collects per-url image statistics in one static map. recordFileSize adds file sizes, and
 * recordImageInfo adds memory size, dimensions and framework; both merge into the same
 * LargeImageInfo entry, whichever arrives first. Writes are skipped while a UniversalActivity is
 * on top, and the thresholds are read once, when the singleton is built.
 */
package perf;

import com.blankj.utilcode.util.ActivityUtils;
import com.didichuxing.doraemonkit.kit.core.UniversalActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import app.perfdata.flags.LargeImageSetting;

public class LargePictureManager {

    public static float defaultRatio = 1.0f;
    public static float maxSizeDp = 150;

    /**
     * The instance is created when InstanceHolder is first loaded, which getInstance triggers.
     */
    public static class InstanceHolder {
        public static LargePictureManager INSTANCE = new LargePictureManager();

        public static LargePictureManager get() {
            return INSTANCE;
        }
    }

    public static LargePictureManager getInstance() {


        return InstanceHolder.get();
    }

    public static final String TAG = "LargePictureManager";
    /**
     * Static, so it is shared by every writer; none of the methods here removes entries.
     */
    public static Map<String, LargeImageInfo> infoMap = new HashMap<>();

    /**
     * Both thresholds are computed once, when the field initialisers run; the setters below
     * replace them afterwards.
     */
    public double maxSizePx = LargeImageSetting.getFileThreshold(maxSizeDp);
    public double ratioPx = LargeImageSetting.getMemoryThreshold(defaultRatio);

    public DecimalFormat formatter = new DecimalFormat("0.00");


    public void recordFileSize(String url, int fileSize) {

        // Nothing is recorded while ActivityUtils.getTopActivity() returns a UniversalActivity.
        if (ActivityUtils.getTopActivity() instanceof UniversalActivity) return;

        if (LargeImageSetting.isLargeImageOpen()) {

            // Dividing by 1024d keeps fractions: 1536 bytes gives 1.5 KB, where int division would
            // give 1.
            double fileSizeKB = fileSize / 1024d;
            updateInfo(url, fileSizeKB);
        }
    }

    public final void updateInfo(String url, double fileSizeKB) {

        // Repeated because updateInfo is public and can be called without going through
        // recordFileSize.
        if (ActivityUtils.getTopActivity() instanceof UniversalActivity) return;


        LargeImageInfo info;
        if (infoMap.containsKey(url)) {
            info = infoMap.get(url);
        } else {
            info = new LargeImageInfo();
            infoMap.put(url, info);
            info.setUrl(url);
        }

        info.setFileSize(fileSizeKB);
    }

    public void recordImageInfo(String url, double memorySize, int width, int height, String framework) {

        if (ActivityUtils.getTopActivity() instanceof UniversalActivity) return;


        LargeImageInfo info;
        if (infoMap.containsKey(url)) {
            info = infoMap.get(url);
        } else {
            info = new LargeImageInfo();
            infoMap.put(url, info);
            info.setUrl(url);
        }

        // A later call overwrites these four values but leaves the file size as it was.
        info.setMemorySize(memorySize);
        info.setWidth(width);
        info.setHeight(height);
        info.setFramework(framework);
    }


    public void setMaxSizePx(double maxSizePx) {
        this.maxSizePx = maxSizePx;
    }

    public void setRatioPx(double ratioPx) {
        this.ratioPx = ratioPx;
    }


}
