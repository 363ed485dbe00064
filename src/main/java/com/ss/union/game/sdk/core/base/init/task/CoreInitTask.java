package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.component.InitComponent;

import com.ss.union.game.sdk.common.util.Task;

public class CoreInitTask extends Task {

    public static String NAME = "CoreInit";

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public void run() {
        // A true result means InitComponent continues the chain itself through the adapters; a
        // false result means this task registers for ids and advances.
        if (!InitComponent.init(new InitCallbackAdapter(CoreInitTask.this), new RequestAppLogCallbackAdapter(CoreInitTask.this))) {
            AppLogManager.getInstance().addIdListener(new AppLogIdListener(CoreInitTask.this));
            next();
        }
    }

}
