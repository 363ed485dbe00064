// Stand-in for the mediation ad SDK (com.bytedance.msdk): the options every ad slot takes (accepted, not used).
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class GMAdSlotBase {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        final S slot;

        Builder(S slot) {
            this.slot = slot;
        }

        /**
         * Every setter in this stub ignores its argument, unlike the SDK, whose builder keeps
         * these options.
         */
        public B setUserID(String userId) { return (B) this; }
        public B setDownloadType(int downloadType) { return (B) this; }
        public B setOrientation(int orientation) { return (B) this; }
        public B setImageAdSize(int width, int height) { return (B) this; }
        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return (B) this; }
        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return (B) this; }

        public S build() {
            return slot;
        }
    }
}
