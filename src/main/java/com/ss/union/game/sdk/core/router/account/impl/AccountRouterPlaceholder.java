/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ss.union.game.sdk.core.router.account.impl;

class AccountRouterPlaceholder {
}
