// Stand-in for the analytics SDK (com.bytedance.applog): the settings AppLog.init takes.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;
    /**
     * enablePlay and autoStart are never read here, unlike the real SDK.
     */
    boolean enablePlay;
    boolean abEnable;
    boolean autoStart;
    ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
