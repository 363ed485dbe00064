package com.ss.union.game.sdk.core.splashEffect.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ss.union.game.sdk.core.splash.HealthAdviceManager;

import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * Shows the health advice for a fixed time; however the page is finished, the advice flow is
 * reported finished.
 */
public class HealthAdviceActivity extends Activity implements Runnable {
    private static final long SHOW_MILLIS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayoutId("lg_health_advice"));
        getWindow().getDecorView().postDelayed(this, SHOW_MILLIS);
    }

    @Override
    public void run() {
        finish();
    }

    /**
     * Every path to finish, timer or back key, ends here and notifies the advice flow.
     */
    @Override
    public void finish() {
        super.finish();
        // 0,0 turns off the exit animation.
        overridePendingTransition(0, 0);
        HealthAdviceManager.notifyFinished();
    }
}
