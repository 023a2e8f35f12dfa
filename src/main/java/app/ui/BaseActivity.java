/*
 * Ties a presenter's life to the activity lifecycle and handles navigation that ends a session. In
 * onCreate the presenter is taken from the shared PresenterStore when the saved bundle refers to
 * one, or else built from a subclass factory. The activity then attaches itself as the view,
 * restores state and starts the presenter. On save the presenter goes back into the store and
 * writes its own state, and on destroy the view is detached. Session expiry and the
 * too-many-requests dialog's button both lead to navigateToLogin, which logs out the session and
 * starts LoginActivity in a cleared task.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.util.LoggingKt;
import app.util.Session;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import mvp.BasePresenter;
import mvp.PresenterFactory;

import one.adastra.sodexo.application.Application;
import one.adastra.sodexo.login.activity.LoginActivity;

import sodexo.mobile.R;

public abstract class BaseActivity<P extends BasePresenter<V>, V, VB extends ViewBinding> extends BaseActivity2<VB> {
    public static String NOTIFICATION_ID_KEY = "ARGS_NOTIFICATION_ID";
    /**
     * NOTIFICATION_MESSAGE_DEFAULT_KEY and NOTIFICATION_MESSAGE_KEY hold the same string, so they
     * read and write the same intent extra.
     */
    public static String NOTIFICATION_MESSAGE_DEFAULT_KEY = "ARGS_NOTIFICATION_MESSAGE";
    public static String NOTIFICATION_MESSAGE_ID_KEY = "ARGS_NOTIFICATION_MESSAGE_ID";
    public static String NOTIFICATION_MESSAGE_KEY = "ARGS_NOTIFICATION_MESSAGE";
    public static String NOTIFICATION_TITLE_KEY = "ARGS_NOTIFICATION_TITLE";
    public static String SHOULD_OPEN_NOTIFICATIONS_HISTORY_KEY = "ARGS_SHOULD_OPEN_NOTIFICATIONS_HISTORY";
    /**
     * Obtained from the application component and shared with other screens; it keeps a presenter
     * across save and recreate, looked up through the saved bundle.
     */
    private PresenterStore presenterStore;
    private P presenter;
    /**
     * Set to true by onUserInteraction and never cleared in this class, so it records whether the
     * user has touched this activity at all.
     */
    protected boolean userInteracted = false;

    /**
     * A presenter already stored for this bundle is reused. Otherwise the factory gets the saved
     * bundle, or the intent extras on a first launch when the bundle is null, and creates a new
     * presenter.
     */
    private void initPresenter(Bundle bundle) {
        initPresenterStore();
        if (presenterStore.contains(bundle)) {
            this.presenter = presenterStore.restore(bundle);
        } else {
            this.presenter = createPresenter(bundle == null ? getIntent().getExtras() : bundle).create();
        }
    }

    private void initPresenterStore() {
        this.presenterStore = Application.getInstance().getComponent().getPresenterStore();
    }

    /**
     * Click handler for the dialog's only button. It passes tokenExpired true, so the presenter's
     * onLogout is not called on this path.
     */
    private void onTooManyRequestsConfirmed(DialogInterface dialogInterface, int which) {
        LoggingKt.logBreadcrumb("Positive button on the too many requests dialog clicked");
        navigateToLogin(true);
    }

    protected abstract PresenterFactory<P> createPresenter(Bundle bundle);

    @Override
    public void navigateToLogin(boolean tokenExpired) {
        LoggingKt.logBreadcrumb("Navigating back to login, tokenExpired: " + tokenExpired);
        // The shared session is logged out before the presenter hears of it. onLogout then runs
        // only for a voluntary logout, where tokenExpired is false.
        Session.Companion.getLazyInstance().logout();
        getPresenter().onNavigateToLogin();
        if (!tokenExpired) {
            getPresenter().onLogout();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // Tells LoginActivity whether it was reached through an expired session.
        intent.putExtra("SESSION_EXPIRED", tokenExpired);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to this screen after login opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 12345);
    }

    @Override
    public void showTooManyRequestsDialog(String str) {
        LoggingKt.logBreadcrumb("Too many requests dialog shown");
        // The message comes from a string resource. The only action offered is the positive
        // button, which goes to login.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setMessage(R.string.too_many_requests_dialog_message);
        builder.setPositiveButton(R.string.too_many_requests_dialog_positive_button_label, this::onTooManyRequestsConfirmed);
        builder.show();
    }

    /**
     * Null until onCreate has run initPresenter.
     */
    protected P getPresenter() {
        return this.presenter;
    }

    protected void releasePresenter() {
        this.presenter.release();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs first so BaseActivity2 can inflate the binding and restore the
        // session before the presenter is created or started.
        super.onCreate(bundle);
        initPresenter(bundle);
        // The cast to V is unchecked: the activity is its presenter's view.
        this.presenter.attachView((V) this);
        // On a first launch the bundle is null and is passed through as is.
        this.presenter.restoreState(bundle);
        // Start comes last, once the view is attached and the state restored.
        this.presenter.start();
    }

    @Override
    protected void onDestroy() {
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        P presenter = this.presenter;
        // Stores the presenter for reuse and also has it write its own state, which restoreState
        // reads back in onCreate.
        if (presenter != null) {
            this.presenterStore.save(presenter, bundle);
            this.presenter.saveState(bundle);
        }
    }

    @Override
    public void onSessionExpired() {
        // An expired session goes to login with tokenExpired true, so onLogout is skipped.
        navigateToLogin(true);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Runs for every touch, key or trackball event delivered to the activity.
        this.userInteracted = true;
    }
}
