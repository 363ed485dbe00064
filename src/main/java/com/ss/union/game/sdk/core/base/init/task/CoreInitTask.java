package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.component.DevKitComponent;

import com.ss.union.game.sdk.common.util.Task;

public class CoreInitTask extends Task {

    public static String NAME = "CoreInit";

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public void run() {
        // A true result means DevKitComponent continues the chain itself through the adapters; a
        // false result means this task registers for ids and advances.
        if (!DevKitComponent.init(new InitCallbackAdapter(CoreInitTask.this), new RequestAppLogCallbackAdapter(CoreInitTask.this))) {
            AppLogManager.getInstance().addIdListener(new AppLogIdListener(CoreInitTask.this));
            next();
        }
    }

}
