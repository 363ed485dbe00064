/*
 * CPS channel switches, plus hooks that map original strings and ad code ids.
 */
package com.ss.union.game.sdk.core.base.cps;

public interface ICpsInject {
    boolean isEnable();

    boolean isPushEnable();

    boolean isSimpleCpsChannel();

    String cpReplace(String replaceOrigin);

    String getAdCpsCodeId(String codeIdOrg);
}
