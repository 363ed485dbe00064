/*
 * Marker contract for requests without a body; it adds nothing to RequestBuilder2.
 */
package app.net.api;

public interface SimpleRequest<T extends SimpleRequest> extends RequestBuilder2<T> {
}
