package app.common.core.mvp.base;

/**
 * Presenter held by BaseActivity/BaseFragment, released when the screen is destroyed.
 */
public interface BasePresenter {
    void onDestroy();
}
