/*
 * Binds the body-carrying request contract to the POST method name.
 */
package app.net.api;

public abstract class PostRequest implements BodyRequest<PostRequest> {
    @Override
    public String getMethod() {
        return "POST";
    }
}
