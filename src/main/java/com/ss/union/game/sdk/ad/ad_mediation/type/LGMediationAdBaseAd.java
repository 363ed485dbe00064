/*
 * Defines the base contract for the mediation ad types, which only exposes a getPreEcpm string. It
 * also holds an enum that maps integer interaction codes to kinds, and any code it does not
 * recognise becomes UNKNOWN.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

public interface LGMediationAdBaseAd {
    String getPreEcpm();

    enum InteractionType {
        BROWSER(2),LANDING_PAGE(3),DOWNLOAD(4),DIAL(5),UNKNOWN(-1);

        /**
         * Maps a code back to its constant using the same values the constructors assign. For
         * example, 4 gives DOWNLOAD, while 0, 1 or -1 all fall to UNKNOWN, whose own index is -1.
         */
        public static InteractionType getType(int index) {
            switch (index) {
                case 2:
                    return BROWSER;
                case 3:
                    return LANDING_PAGE;
                case 4:
                    return DOWNLOAD;
                case 5:
                    return DIAL;
                default:
                    return UNKNOWN;
            }
        }

        public int getIndex() {
            return index;
        }

        int index;
        InteractionType(int index) {
            this.index = index;
        }
    }

}
