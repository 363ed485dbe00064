/*
 * Binds the simple request contract to the HEAD method name.
 */
package app.net.api;

public abstract class HeadRequest implements SimpleRequest<HeadRequest> {
    @Override
    public String getMethod() {
        return "HEAD";
    }
}
