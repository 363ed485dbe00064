/*
 * Declares an empty package-private class that holds no state and defines no behaviour.
 */
package com.ss.union.game.sdk.ad.callback;

class EmptyMarker {
}
