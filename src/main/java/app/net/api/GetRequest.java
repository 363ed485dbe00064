/*
 * Binds the simple request contract to the GET method name.
 */
package app.net.api;

public abstract class GetRequest implements SimpleRequest<GetRequest> {
    @Override
    public String getMethod() {
        return "GET";
    }
}
