// Stand-in for the mediation ad SDK (com.bytedance.msdk): an interstitial slot, optionally served by a network adapter.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull extends GMAdSlotBase {
    /** Class name of the GMInterstitialBaseAdapter that serves this slot, as the mediation config names it; null serves the ad itself. */
    public String adapterClassName;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotInterstitialFull> {
        public Builder() {
            super(new GMAdSlotInterstitialFull());
        }

        public Builder setAdapterClassName(String className) {
            slot.adapterClassName = className;
            return this;
        }
    }
}
