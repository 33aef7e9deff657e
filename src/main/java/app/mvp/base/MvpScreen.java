package app.mvp.base;

/**
 * Screen side of each contract.
 */
public interface MvpScreen {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    default void showLoading2() {
    }
}
