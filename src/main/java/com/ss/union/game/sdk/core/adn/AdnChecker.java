/*
 * When the ADN detection option is on, start hands a reporting callback to each detection adapter
 * in the static list, which holds two. A result that reaches AdnReportResultCallback goes to an
 * AdnReporter wrapping a ScanReporter, and LoggingStatusCallback logs the success or error of that
 * report. Failures from adapters are only logged. Each start call builds a fresh callback chain
 * and gives it to every adapter.
 */
package com.ss.union.game.sdk.core.adn;

import com.ss.union.game.sdk.core.adn.loader.DataCallback;
import com.ss.union.game.sdk.core.adn.loader.DataLoader;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.core.adn.hook.AdnReporter;
import com.ss.union.game.sdk.core.adn.hook.ScanReporter;
import com.ss.union.game.sdk.core.adn.hook.PangleAdapter;
import com.ss.union.game.sdk.core.adn.hook.GdtSdkAdapter;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class AdnChecker {
    /**
     * Filled once in the static initializer, before start can run.
     */
    private static final List<DataLoader<RitIdCheckResult>> adapters = new ArrayList<>();
    /**
     * 现有的各个渠道的检测适配器
     */
    static {
        adapters.add(new PangleAdapter());
        adapters.add(new GdtSdkAdapter());
    }

    public static void start() {
        // 根据开关，是否需要进行检测
        if (!AdnChecker.isEnabled()) {
            Logger.log("Adn check is not enabled");
            return;
        }

        AdnStatusCallback adnStatusCallback = new LoggingStatusCallback();
        ScanReporter reporter = new ScanReporter();
        // AdnReporter is held below only as a DataCallback of RitIdCheckResult.
        AdnReporter base = new AdnReporter(reporter);
        AdnReportCallback<RitIdCheckResult> callback = new AdnReportResultCallback(base, adnStatusCallback);
        // start only assigns callbacks and requests nothing itself, so results arrive whenever the
        // adapters deliver them.
        for (DataLoader<RitIdCheckResult> adapter : adapters) {
            adapter.setCallback(callback);
        }
    }

    private static boolean isEnabled() {
        return GameOptionApplier.OptionPrefs.CatchConfig.isAdnDetectEnabled();
    }

    private static class LoggingStatusCallback implements AdnStatusCallback {
        @Override
        public void onSuccess() {
            Logger.log("report ritId success");
        }

        @Override
        public void onError(int errorCode, int status) {
            Logger.log("code = " + errorCode + "message = " + status);
        }
    }

    private static class AdnReportResultCallback implements AdnReportCallback<RitIdCheckResult> {
        private final DataCallback<RitIdCheckResult> reporter;
        private final AdnStatusCallback statusCallback;

        public AdnReportResultCallback(DataCallback<RitIdCheckResult> reporter, AdnStatusCallback statusCallback) {
            this.reporter = reporter;
            this.statusCallback = statusCallback;
        }

        @Override
        public void onResult(RitIdCheckResult baseBean) {
            // statusCallback is passed along so the outcome of this report reaches
            // LoggingStatusCallback.
            reporter.onResult(baseBean, statusCallback);
        }

        @Override
        public void onFailure(String message) {
            // Failures are logged and never reported.
            Logger.log(message);
        }
    }
}
