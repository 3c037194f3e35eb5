// Stand-in for Huawei HMS ScanKit (not served by any registry): one decoded code, its text and format.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, int scanType) {
        super(originalValue, scanType);
    }

    @Override
    public String toString() {
        return "HmsScan{originalValue='" + originalValue + "', scanType=" + scanType + "}";
    }
}
