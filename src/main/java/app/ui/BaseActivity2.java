/*
 * Inflates a subclass-provided view binding as the content view, installs an optional toolbar as
 * the action bar, and saves and restores the shared Session through the instance-state bundle.
 * Before any of this, the base context is wrapped by LocaleContextWrapper. Helpers hide the soft
 * keyboard, add fragments with fade animations, pop the back stack and show snackbars with white
 * text. Subclasses supply the binding, navigation to login, handling of session expiry and the
 * too-many-requests dialog.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import app.util.Session;

import androidx.viewbinding.ViewBinding;

import sodexo.mobile.R;

public abstract class BaseActivity2<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    /**
     * Null when the layout has no view with the id from getToolbarId; in that case no support
     * action bar is set.
     */
    Toolbar toolbar;

    /**
     * Restores the session only when the activity is being recreated; on a first launch the bundle
     * is null and nothing is read.
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            Session.Companion.getLazyInstance().restoreState(bundle);
        }
    }

    /**
     * str is inserted into the HTML as it stands, so any markup in it is parsed together with the
     * font tag.
     */
    private Spanned wrapWhiteFont(String str) {
        return Html.fromHtml("<font color=\"#ffffff\">" + str + "</font>");
    }

    /**
     * Setting the title again passes it on to the newly installed support action bar.
     */
    private void reapplyTitle() {
        if (getTitle() != null) {
            setTitle(getTitle());
        }
    }

    private void setupToolbar() {
        // intValue unboxes the id, so a getToolbarId override that returns null throws
        // NullPointerException here.
        Toolbar toolbar = (Toolbar) findViewById(getToolbarId().intValue());
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleContextWrapper.Companion.wrapContext(context));
    }

    public abstract VB inflateBinding();

    public void hideCurrentKeyboard() {
        hideKeyboard(getCurrentFocus());
    }

    public void hideKeyboard(View v) {
        // A null view, such as when nothing has focus, is ignored.
        if (v != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public abstract void navigateToLogin(boolean tokenExpired);

    public abstract void onSessionExpired();

    /**
     * Subclasses override this to use a different toolbar view id.
     */
    protected Integer getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding exists only after this line, so subclasses must not touch it before calling
        // super.onCreate.
        VB createBinding = inflateBinding();
        this.binding = createBinding;
        setContentView(createBinding.getRoot());
        setupToolbar();
        reapplyTitle();
        // Clears the title just reapplied, so the toolbar shows no title unless a subclass sets
        // one later.
        setTitle("");
        restoreState(bundle);
        getWindow().setSoftInputMode(32);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Paired with restoreState in onCreate, so the session survives the activity being
        // recreated.
        Session.Companion.getLazyInstance().saveState(bundle);
    }

    /**
     * Despite its name, this adds the fragment rather than replacing it, so an earlier fragment
     * stays in the container underneath. When the state has already been saved nothing happens,
     * which avoids a commit after save. The screen name is used as both the fragment tag and the
     * back-stack entry name.
     */
    protected void replaceFragment(int containerId, BaseFragment<? extends ViewBinding> baseFragment, Boolean addToBackStack) {
        if (!getSupportFragmentManager().isStateSaved()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(containerId, baseFragment, baseFragment.getScreenName());
            if (addToBackStack.booleanValue()) {
                transaction.addToBackStack(baseFragment.getScreenName());
            }
            transaction.commit();
        }
    }

    public void popBackStack() {
        // With a null name, only the top back-stack entry is popped.
        getSupportFragmentManager().popBackStack((String) null, 1);
    }

    public void replaceContentFragment(BaseFragment<? extends ViewBinding> baseFragment, Boolean addToBackStack) {
        replaceFragment(R.id.content, baseFragment, addToBackStack);
    }

    public abstract void showTooManyRequestsDialog(String str);

    public void showSnackbar(String str, View view) {
        Snackbar.make(view, wrapWhiteFont(str), 0).show();
    }
}
