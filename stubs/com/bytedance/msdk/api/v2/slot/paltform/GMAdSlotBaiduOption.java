// Stand-in for the mediation ad SDK (com.bytedance.msdk): Baidu network options (accepted, not used).
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) { return this; }
        public Builder setShowDialogOnSkip(boolean show) { return this; }
        public Builder setUseRewardCountdown(boolean use) { return this; }
        public Builder setCacheVideoOnlyWifi(boolean wifiOnly) { return this; }
        public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
    }
}
