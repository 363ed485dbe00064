/*
 * Initializes the base SDK components with the context given at construction, then advances; the
 * splash and manual chains both begin with it, each passing the application context.
 */
package com.ss.union.game.sdk.core.base.init.task;

import android.content.Context;

import com.ss.union.game.sdk.core.base.init.GameSdkCoreInit;

import com.ss.union.game.sdk.common.util.Task;

public class CoreBaseInitTask extends Task {
    private Context context;

    public CoreBaseInitTask(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "CoreBaseInit";
    }

    @Override
    public void run() {
        // 初始化基础组件
        GameSdkCoreInit.init(context);

        next();
    }
}
