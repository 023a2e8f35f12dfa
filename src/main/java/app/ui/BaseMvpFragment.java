/*
 * Gives fragments the same presenter handling as BaseActivity. In onCreate the presenter is
 * restored from the shared PresenterStore, or built by the subclass factory from the saved bundle
 * or, on first creation, the fragment arguments. The fragment attaches itself as the view once its
 * view exists and detaches in onDestroyView, so one presenter can serve a view that is torn down
 * and rebuilt. On save the presenter is put into the store. Unlike the activity, this class makes
 * no restoreState, saveState or start calls.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import mvp.BasePresenter;
import mvp.PresenterFactory;

import one.adastra.sodexo.application.Application;

public abstract class BaseMvpFragment<P extends BasePresenter<V>, V, VB extends ViewBinding> extends BaseFragment<VB> {
    private PresenterStore presenterStore;
    private P presenter;

    private void initPresenter(Bundle bundle) {
        initPresenterStore();
        if (this.presenterStore.contains(bundle)) {
            this.presenter = this.presenterStore.restore(bundle);
        } else {
            this.presenter = createPresenter(bundle == null ? getArguments() : bundle).create();
        }
    }

    private void initPresenterStore() {
        this.presenterStore = Application.getInstance().getComponent().getPresenterStore();
    }

    protected abstract PresenterFactory<P> createPresenter(Bundle bundle);

    protected P getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initPresenter(bundle);
    }

    @Override
    public void onDestroyView() {
        // Detaching here rather than in onDestroy matches the attach in onViewCreated.
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        P presenter = this.presenter;
        // Only the store entry is written; the presenter is not asked to save its own state here.
        if (presenter != null) {
            this.presenterStore.save(presenter, bundle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Unchecked cast: the subclass must implement V, or the presenter receives an object of
        // the wrong type.
        this.presenter.attachView((V) this);
    }
}
