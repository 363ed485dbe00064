/*
 * Binds the simple request contract to the TRACE method name.
 */
package app.net.api;

public abstract class TraceRequest implements SimpleRequest<TraceRequest> {
    @Override
    public String getMethod() {
        return "TRACE";
    }
}
