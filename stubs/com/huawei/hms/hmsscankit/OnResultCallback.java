// Stand-in for Huawei HMS ScanKit (not served by any registry): receives the codes a scan view found.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
