/*
 * Wraps a login screen whose root is a NestedScrollView and exposes its buttons, texts, logo and
 * progress bar as typed fields. inflate creates the layout unattached, adds it to the parent when
 * asked, then calls bind. bind finds each child by id in a fixed order and stops at the first one
 * absent, throwing with that id's resource name. Every listed view is required, so a layout
 * variant must define all of these ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoginConnectBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageButton biometryButton;

    @NonNull
    public final ImageView connectLogo;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final Button createAccountButton;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final TextView biometryHintText;

    @NonNull
    public final TextView biometryTitleText;

    @NonNull
    public final TextView connectTitleText;

    private FragmentLoginConnectBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageButton biometryButton, @NonNull ImageView connectLogo,
            @NonNull ProgressBar loadingProgress, @NonNull Button loginButton,
            @NonNull Button createAccountButton, @NonNull Button helpButton,
            @NonNull TextView biometryHintText, @NonNull TextView biometryTitleText,
            @NonNull TextView connectTitleText) {
        this.rootView = rootView;
        this.biometryButton = biometryButton;
        this.connectLogo = connectLogo;
        this.loadingProgress = loadingProgress;
        this.loginButton = loginButton;
        this.createAccountButton = createAccountButton;
        this.helpButton = helpButton;
        this.biometryHintText = biometryHintText;
        this.biometryTitleText = biometryTitleText;
        this.connectTitleText = connectTitleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the parent only supplies layout
        // params. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_login_sodexo_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginConnectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom. When several views are absent, only the first missing one in
        // this order is named in the exception.
        missingId: {
            id = R.id.buttonBiometry;
            // The return type of findChildViewById is inferred from the assignment. A view with
            // this id but a different class fails with a cast exception, not with the missing-view
            // message.
            ImageButton biometryButton = ViewBindings.findChildViewById(rootView, id);
            if (biometryButton == null) {
                break missingId;
            }

            id = R.id.imageSodexoConnectLogo;
            ImageView connectLogo = ViewBindings.findChildViewById(rootView, id);
            if (connectLogo == null) {
                break missingId;
            }

            // The progress bar is required even though it is only a loading indicator. A layout
            // without it fails here.
            id = R.id.loadingSodexoConnect;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loginSodexoConnectButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.loginSodexoConnectCreateAccount;
            Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (createAccountButton == null) {
                break missingId;
            }

            id = R.id.loginSodexoConnectHelp;
            Button helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            // The biometry title and hint are required just like the biometry button, so any
            // layout for this screen must carry all three.
            id = R.id.textBiometryHint;
            TextView biometryHintText = ViewBindings.findChildViewById(rootView, id);
            if (biometryHintText == null) {
                break missingId;
            }

            id = R.id.textBiometryTitle;
            TextView biometryTitleText = ViewBindings.findChildViewById(rootView, id);
            if (biometryTitleText == null) {
                break missingId;
            }

            id = R.id.textSodexoConnectTitle;
            TextView connectTitleText = ViewBindings.findChildViewById(rootView, id);
            if (connectTitleText == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Three Buttons and three
            // TextViews share types, so a swapped pair would compile and bind the wrong view.
            return new FragmentLoginConnectBinding((NestedScrollView) rootView, biometryButton,
                    connectLogo, loadingProgress, loginButton, createAccountButton,
                    helpButton, biometryHintText, biometryTitleText, connectTitleText);
        }
        // getResourceName turns the int id into a package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
