/*
 * Reads each CPU core's maximum frequency from sysfs, divides it by 1000, and keeps the values in
 * a list held by the singleton. getMaxFrequencies fills that list on the first scan that finds a
 * value and returns the same list after that. clearCache empties it, so the next call scans again.
 */
package platform.device;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.TestOnly;
import org.jetbrains.annotations.VisibleForTesting;

import app.push.actions.FileUtils;

/**
 * 获取了cpu 的信息
 */
@ApiStatus.Internal
public final class CpuInfo {

    public static final CpuInfo INSTANCE = new CpuInfo();

    public static CpuInfo getInstance() {
        return INSTANCE;
    }

    public static final @NotNull String CPU_PATH = "/sys/devices/system/cpu";

    @VisibleForTesting
    public static final @NotNull String MAX_FREQ_PATH = "cpufreq/cpuinfo_max_freq";

    /**
     * Callers receive this same list, so any change they make alters the cache.
     */
    public final @NotNull List<Integer> maxFrequencies = new ArrayList<>();

    @TestOnly
    public final void clearCache() {
        maxFrequencies.clear();
    }

    /**
     * 返回一个最大频率的列表，结果不为空时会被缓存，后续调用不再读取文件。
     *
     * @return The list containing the max frequency for each core.
     */
    public @NotNull List<Integer> getMaxFrequencies() {
        // An empty result is never cached, so a device with no readable core scans again on every
        // call.
        if (!maxFrequencies.isEmpty()) {
            return maxFrequencies;
        }

        File file = new File(getCpuPath());
        File[] cpus = file.listFiles();
        if (cpus == null) {
            // If the directory cannot be listed, a new empty list is returned and the cache stays
            // unchanged.
            return new ArrayList<>();
        }

        for (File path : cpus) {
            // Matches names such as cpu0 or cpu12 and skips other entries, such as cpufreq.
            if (path.getName().matches("cpu[0-9]+")) {
                File maxFreqPath = new File(path, MAX_FREQ_PATH);
                if (maxFreqPath.exists() && maxFreqPath.canRead()) {
                    try {
                        final String freq = FileUtils.readFile(maxFreqPath);
                        if (freq == null) {
                            continue;
                        }
                        final long maxHertz = Long.parseLong(freq.trim());
                        // Integer division drops the remainder, so 2400000 becomes 2400.
                        final int maxMHz = (int) (maxHertz / 1000);
                        // Values follow the order of listFiles, which is not guaranteed, so the
                        // list is not sorted by core number.
                        maxFrequencies.add(maxMHz);
                    } catch (NumberFormatException | IOException exception) {
                        // 跳过无法读取或解析的核心
                    }
                }
            }
        }

        return maxFrequencies;
    }

    @VisibleForTesting
    @NotNull
    public String getCpuPath() {
        return CPU_PATH;
    }
}
