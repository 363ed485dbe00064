/*
 * Holds the process-wide list of check events and passes each change on to registered listeners.
 * Every add or remove is dropped until BehaviourCheckHelper reports initialization, and this
 * includes the welcome guide added by the constructor and by reset. The post methods build an
 * event through BehaviourCheckEvent's factories and send it into addEvent. getVisibleEvents
 * filters the same list for display.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;
import com.ss.union.game.sdk.core.base.config.LocalConfigManager;

import java.util.ArrayList;
import java.util.List;

public class BehaviourCheckManager {

    /**
     * Listeners are notified in registration order.
     */
    private List<BehaviourCheckListener> listeners = new ArrayList<>();
    private List<BehaviourCheckEvent> events = new ArrayList<>();

    private static BehaviourCheckManager instance;

    private BehaviourCheckManager() {
        addWelcomeMessage();
    }

    public static BehaviourCheckManager getInstance() {
        if (instance == null) {
            synchronized (BehaviourCheckManager.class) {
                if (instance == null) {
                    instance = new BehaviourCheckManager();
                }
            }
        }
        return instance;
    }

    private void addWelcomeMessage() {
        postGuide(BehaviourCheckType.INIT, "欢迎使用检测工具，点击【打开详情】发现更多功能。");
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and can change it
     * directly.
     */
    public List<BehaviourCheckEvent> getEvents() {
        return events;
    }

    /**
     * Keeps only events that carry an error: errors always, and other severities such as
     * permission warnings only when permission checking is enabled. Guide and normal events,
     * including the welcome message, are never included.
     */
    public List<BehaviourCheckEvent> getVisibleEvents() {
        List<BehaviourCheckEvent> visibleEvents = new ArrayList<>();
        for (BehaviourCheckEvent event : events) {
            if (event.error != null) {
                if (BehaviourCheckEvent.Severity.ERROR.equals(event.severity)) {
                    visibleEvents.add(event);
                } else if (LocalConfigManager.canPermissionCheck()) {
                    visibleEvents.add(event);
                }
            }
        }
        return visibleEvents;
    }

    public void dispatchStart() {
        for (BehaviourCheckListener listener : listeners) {
            listener.onStart();
        }
    }

    /**
     * Listeners get onReset after the list is emptied and before the welcome guide is re-added.
     * The guide then reaches them through the usual onEventAdded.
     */
    public void reset() {
        events.clear();
        for (BehaviourCheckListener listener : listeners) {
            listener.onReset();
        }

        addWelcomeMessage();
    }

    /**
     * 增加用户引导信息
     */
    public void postGuide(BehaviourCheckType source, String message) {
        addEvent(BehaviourCheckEvent.createGuide(source, message));
    }

    public void removeListener(BehaviourCheckListener listener) {
        listeners.remove(listener);
    }

    public interface BehaviourCheckListener {
        void onStart();

        void onReset();

        void onEventAdded(BehaviourCheckEvent event);

        void onEventRemoved(int index);
    }

    public void addEvent(BehaviourCheckEvent event) {
        if (!BehaviourCheckHelper.isInitialized()){
            return;
        }
        events.add(event);
        for (BehaviourCheckListener listener : listeners) {
            listener.onEventAdded(event);
        }
    }

    /**
     * Listeners receive the same index that was removed, so their own order must match the list.
     * An out-of-range index throws before any listener is called.
     */
    public void removeEvent(int index) {
        if (!BehaviourCheckHelper.isInitialized()){
            return;
        }
        events.remove(index);
        for (BehaviourCheckListener listener : listeners) {
            listener.onEventRemoved(index);
        }
    }

    /**
     * 发送普通事件
     */
    public void postNormal(BehaviourCheckType source, String message) {
        addEvent(BehaviourCheckEvent.createNormal(source, message));
    }

    /**
     * 发送权限检测警告
     */
    public BehaviourCheckEvent postPermissionWarning(BehaviourCheckType source, String detail, String additionalInfo) {
        BehaviourCheckEvent event = BehaviourCheckEvent.createPermissionWarning(source, detail, additionalInfo);
        addEvent(event);
        return event;
    }

    /**
     * 发送错误
     */
    public void postError(BehaviourCheckType source, BehaviourCheckError error) {
        addEvent(BehaviourCheckEvent.createError(source, error));
    }

    /**
     * 发送错误
     */
    public void postErrorWithMessage(BehaviourCheckType source, String message, BehaviourCheckError error) {
        addEvent(BehaviourCheckEvent.createErrorWithMessage(source, message, error));
    }

    public void addListener(BehaviourCheckListener listener) {
        listeners.add(listener);
    }
}
