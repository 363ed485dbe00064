// Stand-in for the Kuaishou SDK's log (com.kwad): one log record.
package com.kwad.sdk.core.log.obiwan;

public class LogEntry {
}
