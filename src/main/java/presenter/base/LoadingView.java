/*
 * View operations a presenter drives: show or hide loading, and show a toast with the given text.
 */
package presenter.base;

public interface LoadingView {
    void showLoading();

    void hideLoading();

    void toast(String text);
}
