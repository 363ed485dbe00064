// Stand-in for the mediation ad SDK (com.bytedance.msdk): GDT network options (accepted, not used).
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
    }
}
