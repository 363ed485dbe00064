/*
 * Wraps one behaviour-check message with its source, severity, optional resolved error and
 * creation time. The factories fix the severity, so each kind of event is built one way.
 * Permission warnings resolve their own error, while error events take one that was already looked
 * up.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

/**
 * 行为检测事件
 */
public class BehaviourCheckEvent {

    public enum Severity {
        // 普通信息
        NORMAL,
        // 引导信息
        GUIDE,
        // 错误信息
        ERROR,
        // 警告信息
        WARNING,
    }

    public final BehaviourCheckType source;
    public final Severity severity;
    public final String message;
    // 消息关联的错误，允许为空
    public final BehaviourCheckError error;
    /**
     * Both counters start at zero and are not changed in this class.
     */
    public int hitCount;
    public int shownCount;
    public final long timestamp;

    private BehaviourCheckEvent(BehaviourCheckType source, Severity severity, String message, BehaviourCheckError error) {
        this.source = source;
        this.severity = severity;
        this.message = message;
        this.error = error;
        timestamp = System.currentTimeMillis();
    }

    public static BehaviourCheckEvent createNormal(BehaviourCheckType source, String message) {
        return new BehaviourCheckEvent(source, Severity.NORMAL, message, null);
    }

    public static BehaviourCheckEvent createGuide(BehaviourCheckType source, String message) {
        return new BehaviourCheckEvent(source, Severity.GUIDE, message, null);
    }

    public static BehaviourCheckEvent createPermissionWarning(BehaviourCheckType source, String detail, String additionalInfo) {
        // Looks up code "-1" of the permission type in the EMPTY_DETAIL module and passes
        // additionalInfo as the solution override. The result is null if no config is loaded or
        // the section is missing.
        BehaviourCheckError error = BehaviourCheckError.lookup(BehaviourCheckError.TYPE_PERMISSION, BehaviourCheckError.EMPTY_DETAIL, "-1", detail, additionalInfo, BehaviourCheckError.EMPTY_ADDITIONAL);
        return new BehaviourCheckEvent(source, Severity.WARNING, detail, error);
    }

    public static BehaviourCheckEvent createError(BehaviourCheckType source, BehaviourCheckError error) {
        return createErrorWithMessage(source, "", error);
    }

    public static BehaviourCheckEvent createErrorWithMessage(BehaviourCheckType source, String message, BehaviourCheckError error) {
        return new BehaviourCheckEvent(source, Severity.ERROR, message, error);
    }
}
