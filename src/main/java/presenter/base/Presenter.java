/*
 * Lifecycle contract for a presenter: attachView hands it a LoadingView, and detachView releases
 * it.
 */
package presenter.base;

public interface Presenter<T extends LoadingView> {

    void attachView(T view);

    void detachView();
}
