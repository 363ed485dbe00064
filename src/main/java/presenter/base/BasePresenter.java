/*
 * Keeps the attached LoadingView and forwards loading and toast requests to it only while one is
 * attached; detachView clears the reference, after which those calls do nothing.
 */
package presenter.base;

public abstract class BasePresenter<T extends LoadingView> implements Presenter<T> {
    public T view;

    @Override
    public void attachView(T mvpView) {
        view = mvpView;
    }


    public void hideLoading() {
        if (view != null)
            view.hideLoading();
    }

    protected void showLoading() {
        if (view != null)
            view.showLoading();
    }

    @Override
    public void detachView() {
        view = null;
    }

    protected void showToast(String text){
        if(view!=null){
            view.toast(text);
        }
    }
}
