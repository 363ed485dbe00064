package com.ss.union.game.sdk.core.vapp.userinfo;

/**
 * V 用户的一项工具，type 1 为广告券
 */
public class VUserItem {
    /**
     * Both fields stay 0 when the response leaves them out.
     */
    public int type;
    public int count;
}
