// Stand-in for the Kuaishou SDK's log (com.kwad): where log records are written.
package com.kwad.sdk.core.log.obiwan;

public interface LogWriter {
    void write(LogEntry entry);
}
