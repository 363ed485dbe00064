package com.ss.union.game.sdk.core.adn;

import com.ss.union.game.sdk.core.adn.loader.DataCallback;
import com.ss.union.game.sdk.core.adn.loader.DataLoader;
import com.ss.union.game.sdk.core.adn.bean.AdnReportBean;
import com.ss.union.game.sdk.core.adn.impl.AdnReportHandler;
import com.ss.union.game.sdk.core.adn.impl.AdnReporter;
import com.ss.union.game.sdk.core.adn.impl.PrimaryAdnLoader;
import com.ss.union.game.sdk.core.adn.impl.SecondaryAdnLoader;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loader for each ADN channel. start gives all of them one shared callback, which sends
 * their results to the reporter.
 */
public class AdnChecker {
    private static final List<DataLoader<AdnReportBean>> adapters = new ArrayList<>();
    /**
     * 现有的各个渠道的检测适配器
     */
    static {
        // The list is filled once when the class loads. start adds nothing to it.
        adapters.add(new PrimaryAdnLoader());
        adapters.add(new SecondaryAdnLoader());
    }

    public static void start() {
        // 根据开关，是否需要进行检测
        if (!AdnChecker.isEnabled()) {
            Logger.log("Adn check is not enabled");
            return;
        }

        AdnStatusCallback adnStatusCallback = new LoggingStatusCallback();
        AdnReporter reporter = new AdnReporter();
        AdnReportHandler base = new AdnReportHandler(reporter);
        AdnReportCallback<AdnReportBean> callback = new AdnReportResultCallback(base, adnStatusCallback);
        for (DataLoader<AdnReportBean> adapter : adapters) {
            // Calling start again replaces each loader's callback with a new chain.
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
            // Both values are numbers; the status is logged under the label "message".
            Logger.log("code = " + errorCode + "message = " + status);
        }
    }

    private static class AdnReportResultCallback implements AdnReportCallback<AdnReportBean> {
        private final DataCallback<AdnReportBean> reporter;
        private final AdnStatusCallback statusCallback;

        public AdnReportResultCallback(DataCallback<AdnReportBean> reporter, AdnStatusCallback statusCallback) {
            this.reporter = reporter;
            this.statusCallback = statusCallback;
        }

        @Override
        public void onResult(AdnReportBean baseBean) {
            reporter.onResult(baseBean, statusCallback);
        }

        @Override
        public void onFailure(String message) {
            // Failures are only logged and are not passed to the status callback.
            Logger.log(message);
        }
    }
}
