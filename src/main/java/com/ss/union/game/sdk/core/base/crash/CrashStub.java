/*
 * Empty package-private class with no members or behavior.
 */
package com.ss.union.game.sdk.core.base.crash;

class CrashStub {
}
