// Stand-in for the Huawei HMS scan kit (not served by the registry): one decoded code; its text is what the app reads.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;
    public int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}
