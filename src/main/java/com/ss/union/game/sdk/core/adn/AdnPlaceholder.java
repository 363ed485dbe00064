/*
 * An empty package-private class with no members and no behavior.
 */
package com.ss.union.game.sdk.core.adn;

class AdnPlaceholder {
}
