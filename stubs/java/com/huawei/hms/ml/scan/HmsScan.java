// Stand-in for the Huawei HMS scan kit (not served by the registry): one decoded code; its text is what the app reads.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
