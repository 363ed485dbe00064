// Stand-in for the mediation ad SDK (com.bytedance.msdk): Pangle network options (accepted, not used).
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        public Builder setIsPaid(boolean paid) { return this; }
        public Builder setAllowShowNotify(boolean allow) { return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setIsUseTextureView(boolean use) { return this; }
        public Builder setData(String data) { return this; }
        public Builder setKeywords(String keywords) { return this; }
        public Builder setDirectDownloadNetworkType(int... types) { return this; }
        public GMPangleOption build() { return new GMPangleOption(); }
    }
}
