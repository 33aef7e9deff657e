package app.mvp.base;

import app.common.core.mvp.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the model and the screen; requests added with addDisposable are cancelled and the screen
 * is dropped in onDestroy, so late responses find view null.
 */
public abstract class LifecyclePresenter<M extends ModelContract, V extends MvpScreen> implements BasePresenter {
    protected M model;
    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LifecyclePresenter() {
    }

    public LifecyclePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
        model = null;
    }
}
