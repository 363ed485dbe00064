/*
 * String constants for permission-prompt analytics. They cover event names for clicks in the
 * device-permission dialog, names for the storage, location and device-info authorisation
 * switches, and the values those switches report.
 */
package com.ss.union.game.sdk.core.tracking;

/**
 * Holds only public constants and no state. The switch values VALUE_ONE, VALUE_TWO and VALUE_THREE
 * are the strings "1", "2" and "3", so any code that matches them compares strings, not ints.
 */
public class PermissionEventNames {

    /**
     * 设备权限-开关
     * */
    public static final String DEVICE_AUTHORITY = "device_authority";
    /**
     * 设备权限-允许
     * */
    public static final String CLICK_ALLOW = "click_allow";
    /**
     * 设备权限-不允许
     * */
    public static final String CLICK_FORBID_ONE = "click_forbid_one";
    /**
     * 设备权限-去设置
     * */
    public static final String CLICK_TO_SETUP = "click_to_setup";
    /**
     * 设备权限-不允许并不再询问
     * */
    public static final String CLICK_FORBID_TWO = "click_forbid_two";

    /**
     * 设备存储授权-开关
     * */
    public static final String FILE_AUTHORIZE = "file_authorize";
    /**
     * 位置信息授权-开关
     * */
    public static final String LOCATION_AUTHORIZE = "location_authorize";
    /**
     * 设备信息授权-开关
     * */
    public static final String DEVICE_AUTHORIZE = "device_authorize";
    /**
     * 权限开关-开
     * */
    public static final String VALUE_ONE = "1";
    /**
     * 权限开关-关
     * */
    public static final String VALUE_TWO = "2";
    /**
     * 权限开关-不再展示
     * */
    public static final String VALUE_THREE = "3";

    /**
     * 系统权限开关
     */
    public final static String SYSTEM_AUTHORITY = "system_authority";
    /**
     * 不展示权限开关弹窗
     */
    public final static String FORBID_SHOW = "forbid_show";
    /**
     * 不展示权限开关弹窗
     */
    public final static String FORBID_NEVER_SHOW = "forbid_never_show";
}
