/*
 * A process-wide singleton registry that tracks one floating view per view class. show() builds a
 * view from the config's class, prepares and attaches it, and records it under its class;
 * dismiss() destroys it and forgets it. WeakFloatView forwards lifecycle calls to a view it holds
 * weakly.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import com.ss.union.game.sdk.common.util.Reflector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FloatViewManager {
    private static FloatViewManager INSTANCE = new FloatViewManager();

    private Map<Class<? extends BaseFloatView>, BaseFloatView> views = new HashMap<>();

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }


    public <T extends BaseFloatView> T show(FloatConfig config) {
        // A view of this class already on the same activity is replaced; views on other
        // activities stay, as each is destroyed with its own activity.
        BaseFloatView shown = views.get(config.viewClass);
        if (shown != null && shown.activity == config.activity) {
            dismiss(config.viewClass);
        }
        BaseFloatView floatView = (BaseFloatView) Reflector.on(config.viewClass).create().get();
        // This order must be kept: init supplies the activity and container, setup builds and
        // places the view, and only then is it attached.
        floatView.init(config);
        floatView.setup();
        floatView.addViewAndWatch();
        views.put(config.viewClass, floatView);
        // Overwrites any earlier entry for the class, so a view of this class on another activity
        // can no longer be reached through the manager.
        return (T) floatView;
    }

    public FloatViewLifecycle getFloatView(Class<? extends FloatViewLifecycle> clazz) {
        BaseFloatView view = views.get(clazz);
        return view;
    }

    public void dismiss(Class<? extends FloatViewLifecycle> clazz) {
        FloatViewLifecycle lifecycle = views.get(clazz);
        if (lifecycle == null) return;
        lifecycle.destroy();
        views.remove(clazz);
    }

    public void dismissAll() {
        // Iterates over a copy of the keys because dismiss() removes entries from the map during
        // the loop.
        for (Class<? extends BaseFloatView> clazz : new ArrayList<>(views.keySet())) {
            dismiss(clazz);
        }
        views.clear();
    }

    static class WeakFloatView implements FloatViewLifecycle {
        private WeakReference<FloatViewLifecycle> floatView;

        public WeakFloatView(FloatViewLifecycle floatView) {
            this.floatView = new WeakReference<>(floatView);
        }

        @Override
        public void destroy() {
            if (floatView != null && floatView.get() != null) {
                floatView.get().destroy();
            }
        }

        @Override
        public void show() {
            if (floatView != null && floatView.get() != null) {
                floatView.get().show();
            }


        }

        @Override
        public void hide() {
            if (floatView != null && floatView.get() != null) {
                floatView.get().hide();
            }
        }

        public <T extends FloatViewLifecycle> T getFloatView() {
            return (T) floatView.get();
        }

        /**
         * Reports false once the wrapped view has been garbage-collected.
         */
        @Override
        public boolean isDestroyed() {
            if (floatView != null && floatView.get() != null) {
                return floatView.get().isDestroyed();
            }
            return false;
        }
    }

}
