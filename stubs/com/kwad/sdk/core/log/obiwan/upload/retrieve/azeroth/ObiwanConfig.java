// Stand-in for the Kuaishou SDK's log (com.kwad): a log-upload task received from its server.
package com.kwad.sdk.core.log.obiwan.upload.retrieve.azeroth;

public class ObiwanConfig {
    public static class Task {
        public String taskId;
    }
}
