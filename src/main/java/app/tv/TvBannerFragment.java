/*
 * Builds a TV consent banner from a shared singleton theme and sends D-pad presses on its controls
 * to a consent dialog. onCreateView inflates the layout and registers this fragment as key and
 * focus listener on the controls. It then places the buttons in either a bottom bar or the
 * alternate row, styles the text, buttons, logo and QR code, and requests the first focus based on
 * focusedButtonIndex. onKey casts listener to TvConsentDialog and passes it one action code per
 * control, while onFocusChange restyles whichever control gained or lost focus.
 */
package app.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Internal.Helper.z_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Network.k_2;
import com.lansano.otpublishers.headless.Internal.b_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator;
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.UI.Helper.e_2;
import com.lansano.otpublishers.headless.UI.Helper.h_2;
import com.lansano.otpublishers.headless.UI.Helper.l_2;
import com.lansano.otpublishers.headless.UI.UIProperty.c_2;
import com.lansano.otpublishers.headless.UI.UIProperty.f_2;
import com.lansano.otpublishers.headless.UI.UIProperty.o_2;
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils;

import java.net.MalformedURLException;
import java.net.URL;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StyleRes;
import tvconfig.BannerUiConfig;
import tvconfig.TvUiSettings;

/**
 * Acts as the key and focus listener for its own controls, so onKey and onFocusChange tell the
 * controls apart by comparing view ids against IdRes constants.
 */
public class TvBannerFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener {

    public Button acceptAllButton, rejectAllButton, settingsButton;
    public Button allowAllButton, showSettingsButton;
    /**
     * titleDefault, titleAfterTitle and titleAfterPartners are alternative slots for the same
     * label; onCreateView styles at most one of them, chosen by themeConfig.titlePosition.
     */
    public TextView title, subtitle, titleDefault, titleAfterTitle, titleAfterPartners, descriptionLabel,titleAfterDpd;
    public ImageView closeIcon, pcLogo,qrCodeImage;
    /**
     * Assigned from BannerUiConfig.getInstance() in onCreateView; styleButton, styleCloseIcon and
     * onFocusChange read it, so they depend on onCreateView having run first.
     */
    public BannerUiConfig themeConfig;
    public LinearLayout bannerContainer;
    public LinearLayout buttonBar, buttonRowAlt,qrCodeContainer;
    public View divider;
    public Context context;
    public TextView qrCodeLabel;

    /**
     * Declares no methods; onKey casts the assigned listener to TvConsentDialog, so any other
     * implementation would fail with ClassCastException on the first matching key press.
     */
    public interface NavigationListener {}

    public NavigationListener listener;

    // Button to focus when the view is created
    public int focusedButtonIndex = 0; // 0 for the first visible button, 1 for settings, 2 for allow all
    /**
     * Supplies the logo drawable on the offline logo paths; it is read only inside onCreateView,
     * and when it is null the logo view is left as inflated.
     */
    public OTConfiguration otConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment instance survives configuration changes, so focusedButtonIndex,
        // listener and otConfiguration keep their values when the view is rebuilt.
        setRetainInstance(true);

        // Captured once here and used later for the theme check, for preference access and by the
        // text helper during view creation.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the banner layout, themed when enabled
        LayoutInflater themedInflater = inflater;
        // The themed wrapper is applied only when this check on the context passes; otherwise the
        // caller's inflater is used unchanged.
        if (new b_2().E(context)) {
            themedInflater = inflater.cloneInContext(new ContextThemeWrapper(context, StyleRes.bannerTheme));
        }
        // attachToRoot is false, so the container only provides layout params; the fragment
        // framework attaches the returned view itself.
        View view = themedInflater.inflate(LayoutRes.tvBanner, container, false);

        // Initialize UI elements
        acceptAllButton = view.findViewById(IdRes.acceptAllButton);
        rejectAllButton = view.findViewById(IdRes.rejectAllButton);
        settingsButton = view.findViewById(IdRes.settingsButton);
        title = view.findViewById(IdRes.title);
        subtitle = view.findViewById(IdRes.subtitle);
        bannerContainer = view.findViewById(IdRes.bannerContainer);
        titleAfterDpd  = view.findViewById(IdRes.titleAfterDpd);
        descriptionLabel = view.findViewById(IdRes.descriptionLabel);
        divider = view.findViewById(IdRes.divider);
        closeIcon = view.findViewById(IdRes.closeIcon);
        pcLogo = view.findViewById(IdRes.pcLogo);
        titleDefault = view.findViewById(IdRes.titleDefault);
        titleAfterTitle = view.findViewById(IdRes.titleAfterTitle);
        titleAfterPartners = view.findViewById(IdRes.titleAfterPartners);
        allowAllButton = view.findViewById(IdRes.allowAllButton);
        showSettingsButton = view.findViewById(IdRes.showSettingsButton);
        buttonBar = view.findViewById(IdRes.buttonBar);
        buttonRowAlt = view.findViewById(IdRes.buttonRowAlt);

        qrCodeContainer = view.findViewById(IdRes.qrCodeContainer);
        qrCodeImage = view.findViewById(IdRes.qrCodeImage);
        qrCodeLabel = view.findViewById(IdRes.qrCodeLabel);

        // Set up key listeners for button navigation
        acceptAllButton.setOnKeyListener(this);
        // The QR image and label also get this listener, but onKey matches none of their ids, so
        // their key events fall through and return false.
        rejectAllButton.setOnKeyListener(this);
        settingsButton.setOnKeyListener(this);
        closeIcon.setOnKeyListener(this);
        allowAllButton.setOnKeyListener(this);
        showSettingsButton.setOnKeyListener(this);
        qrCodeImage.setOnKeyListener(this);
        qrCodeLabel.setOnKeyListener(this);

        // Focus change listeners
        acceptAllButton.setOnFocusChangeListener(this);
        // Only the six controls that can change style on focus are registered; the QR views get no
        // focus styling.
        rejectAllButton.setOnFocusChangeListener(this);
        settingsButton.setOnFocusChangeListener(this);
        allowAllButton.setOnFocusChangeListener(this);
        showSettingsButton.setOnFocusChangeListener(this);
        closeIcon.setOnFocusChangeListener(this);

        // The OT_TV_FOCUSED_BTN argument overrides the default of 0. Any value other than 0, 1 or
        // 2 leads to no focus request at the end of onCreateView.
        if(getArguments() != null && getArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButtonIndex = getArguments().getInt("OT_TV_FOCUSED_BTN");
        }

        // Apply theme colors
        themeConfig = BannerUiConfig.getInstance();

        // The comparison ignores case, so "Bottom" also selects the bar. Any other position keeps
        // the buttons where the layout put them and shows the divider and the alternate row.
        if (TvUiSettings.getInstance().buttonPosition.equalsIgnoreCase("bottom")){
            buttonBar.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // All four buttons share one params object with weight 1, so they split the bar's
            // width equally; the margins are 20 px on the left and 10 px on the right.
            params.weight = 1;
            params.setMargins(20, 0, 10, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            // addView throws IllegalStateException for a child that still has a parent, so the
            // alternate row is emptied first to release any buttons held there.
            buttonRowAlt.removeAllViewsInLayout();
            buttonBar.addView(acceptAllButton, params);
            buttonBar.addView(rejectAllButton, params);
            buttonBar.addView(settingsButton, params);
            buttonBar.addView(allowAllButton, params);
        } else {
            buttonBar.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            buttonRowAlt.setVisibility(View.VISIBLE);
        }

        styleText(themeConfig.bannerProperties.c, title);
        styleText(themeConfig.bannerProperties.e, subtitle);
        styleText(themeConfig.bannerProperties.d, titleAfterDpd);
        styleText(themeConfig.bannerProperties.f, descriptionLabel);

        // Style title below DPD based on its position
        c_2 titleAfterDPDP = themeConfig.bannerProperties.g;
        // The label is shown only if both checks on the property pass. titlePosition "AfterTitle"
        // uses titleAfterTitle, "AfterDPD" uses titleAfterPartners, and any other value uses
        // titleDefault.
        String vendorListUIProperty = titleAfterDPDP.e;
        String titleOnBanner = themeConfig.titlePosition;

        if (!b_2.u(vendorListUIProperty) && titleAfterDPDP.a()) {
            switch (titleOnBanner) {
                case "AfterTitle":
                    styleLabel(titleAfterTitle, titleAfterDPDP);
                    break;

                case "AfterDPD":
                    styleLabel(titleAfterPartners, titleAfterDPDP);
                    break;

                default:
                    styleLabel(titleDefault, titleAfterDPDP);
                    break;
            }
        }

        // Banner logo
        if (themeConfig.bannerProperties.n.b()) { // If banner logo in template is visible

            final SharedPreferences otPreferencesDefaultUser = this.context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE);
            final SharedPreferences sharedPreferences =
                    this.context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE);

            // <--- MULTI PROFILE CODE --->
            final boolean isMultiProfileEnable = z_2.w(otPreferencesDefaultUser.getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false);
            SharedPreferences otPreferences = null;
            // isOTTOfflineData is true exactly when profile-scoped preferences were built for the
            // active profile, and it selects which preferences the flags below are read from.
            final boolean isOTTOfflineData;

            if (isMultiProfileEnable) {
                // With no stored active profile id, an empty id is passed to the profile
                // preferences.
                final String activeId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                otPreferences = new com.lansano.otpublishers.headless.Internal.Preferences.f_2(this.context, sharedPreferences, activeId);
                isOTTOfflineData = true;
            } else {
                isOTTOfflineData = false;
            }

            // otPreferences is dereferenced only when isOTTOfflineData is true, which is exactly
            // the branch that assigned it, so the ternary never reads the null value.
            if (isOTTOfflineData ? otPreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false) : sharedPreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                if (otConfiguration != null && otConfiguration.getPcLogo() != null) {
                    pcLogo.setImageDrawable(otConfiguration.getPcLogo());
                }
            } else {
                // <--- MULTI PROFILE CODE --->
                final SharedPreferences otPreferencesDefaultUser1 = this.context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE);
                final SharedPreferences sharedPreferences1 =
                        this.context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE);

                final boolean isMultiProfileEnable1 = z_2.w(otPreferencesDefaultUser1.getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false);
                SharedPreferences otPreferences1 = null;
                final boolean isOTTOfflineData1;
                if (isMultiProfileEnable1) {
                    final String activeId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "");
                    otPreferences1 = new com.lansano.otpublishers.headless.Internal.Preferences.f_2(this.context, sharedPreferences1, activeId);
                    isOTTOfflineData1 = true;
                } else {
                    isOTTOfflineData1 = false;
                }

                final boolean isOTTOfflineDataAvailable = isOTTOfflineData1 ? otPreferences1.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false) : sharedPreferences1.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false);

                // Offline data is set and the network check fails: use the configured logo
                if (isOTTOfflineDataAvailable && !new k_2().a(this.context)) {
                    if (otConfiguration != null && otConfiguration.getPcLogo() != null) {
                        pcLogo.setImageDrawable(otConfiguration.getPcLogo());
                    }
                } else {
                    // Reached when the offline branch is not taken, and the logo is then loaded
                    // from the template's URL.
                    final String imagePath = themeConfig.bannerProperties.n.a(); // Logo URL
                    String proxyUrl = null;
                    try {
                        proxyUrl = OTCustomConfigurator.getProxyDomainURLString(new OTProxyType.BannerLogo(new URL(imagePath)));
                    } catch (MalformedURLException ex) {
                        // An invalid URL is only logged; proxyUrl stays null and loading continues
                        // with the raw imagePath plus the fallback drawable.
                        OTLogger.a(6, "TV_BANNER", "Error while fetching Banner Logo using proxy" + ex.getMessage());
                    }
                    z_2.q(pcLogo, proxyUrl, imagePath, DrawableRes.bannerLogo,
                            10000, "Banner");
                }
            }
        }

        // Color.parseColor throws IllegalArgumentException for an unparsable string, so each color
        // read here must be valid or view creation aborts. The divider reuses the subtitle
        // property's value, which also tints the QR code and the close icon.
        divider.setBackgroundColor(Color.parseColor(themeConfig.bannerProperties.e.c));
        String bgColor = themeConfig.getBackgroundColor();
        bannerContainer.setBackgroundColor(Color.parseColor(bgColor));
        // The button bar gets the same background as the container, so a bottom bar blends into
        // the banner.
        buttonBar.setBackgroundColor(Color.parseColor(bgColor));

        // Style buttons based on theme
        h_2.f(themeConfig.bannerProperties.i, acceptAllButton);
        h_2.f(themeConfig.bannerProperties.j, rejectAllButton);
        h_2.f(themeConfig.bannerProperties.k, settingsButton);
        h_2.f(themeConfig.allowAllButtonProperty, allowAllButton);

        e_2 dynamicButtonsConfig = themeConfig.dynamicButtons;
        // The close icon starts in its unfocused style and uses the accept-all button's property,
        // the same property onFocusChange passes later.
        styleCloseIcon(false,themeConfig.bannerProperties.i);

        // The value goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE; it
        // is reused below to decide whether the close icon can take initial focus.
        closeIcon.setVisibility(dynamicButtonsConfig.m);

        // The text and style change only when the label check passes, but the visibility below is
        // applied in every case.
        if(!b_2.u(dynamicButtonsConfig.a())) {
            showSettingsButton.setText(dynamicButtonsConfig.a());
            // The p.h flag, read with false as default, chooses between the property-based styling
            // and the underlined link style from styleButton; onFocusChange makes the same choice.
            if (z_2.w(dynamicButtonsConfig.p.h,false)) {
                h_2.f(dynamicButtonsConfig.p, showSettingsButton);
            } else {
                styleButton(dynamicButtonsConfig.c(),showSettingsButton);
            }

        }
        showSettingsButton.setVisibility(dynamicButtonsConfig.q);

        // QR code
        final o_2 qrProp = themeConfig.bannerProperties.l;
        final String qrCode = qrProp.b;
        // Everything in the QR setup is caught and logged, so a failure here never stops the
        // banner from showing; the container may already be visible when the exception is thrown.
        try {
            if (z_2.w(qrProp.d, false) && !b_2.u(qrCode) && com.lansano.otpublishers.headless.UI.mobiledatautils.c_2.i(getActivity(), "OT_BANNER")) {
                qrCodeContainer.setVisibility(View.VISIBLE);
                OTQRCodeUtils.b(qrCode, getActivity(), themeConfig.getBackgroundColor(), themeConfig.bannerProperties.e.c, qrCodeImage, false);
                String qrLabel = qrProp.a.e;

                // An empty label keeps the text from the layout, and only the color is still
                // applied.
                if (!b_2.u(qrLabel)) {
                    qrCodeLabel.setText(qrLabel);
                }
                if(!b_2.u(themeConfig.bannerProperties.e.c)) {
                    qrCodeLabel.setTextColor(Color.parseColor(themeConfig.bannerProperties.e.c));
                }
            }else{
                qrCodeContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            OTLogger.a(6, "TV_BANNER", "setQRCodeIfConfigured() : " + e);
        }

        // Restore UI state and focus
        if (focusedButtonIndex == 0 ) {
            if(themeConfig.bannerProperties.i.d() == View.VISIBLE) {
                acceptAllButton.requestFocus();
            } else if(themeConfig.bannerProperties.j.d() == View.VISIBLE) {
                rejectAllButton.requestFocus();
            } else if(themeConfig.bannerProperties.k.d() == View.VISIBLE) {
                settingsButton.requestFocus();
            } else if (dynamicButtonsConfig.m == View.VISIBLE) {
                closeIcon.requestFocus();
            } else if (dynamicButtonsConfig.q == View.VISIBLE) {
                showSettingsButton.requestFocus();
            }
        } else if (focusedButtonIndex == 1) {
            // Index 1 matches the value onKey stores through setBannerFocusedButton when the
            // settings button opens the preference center.
            settingsButton.requestFocus();
        } else if (focusedButtonIndex == 2) {
            allowAllButton.requestFocus();
        }

        return view;
    }

    // Shows the label and applies the text color and text from the UI property
    public final void styleLabel(TextView textView, c_2 checkIfVisible) {
        final l_2 textViewHelper = new l_2();
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor(checkIfVisible.c));
        String labelText = checkIfVisible.e;
        if(labelText!=null){
                textViewHelper.l(context, textView, labelText);
        }
    }

    /**
     * Visibility comes from the property, so a hidden property hides the view even though color
     * and text are still applied.
     */
    public final void styleText(c_2 uiProperty, TextView textView) {
        textView.setVisibility(uiProperty.f);
        textView.setTextColor(Color.parseColor(uiProperty.c));
        final l_2 textViewHelper = new l_2();
        textViewHelper.l(context, textView, uiProperty.e);
    }

    /**
     * Gives the button a flat, link-like look: it adds the underline, tints the background to the
     * banner color and removes elevation. The text color changes only when the given color passes
     * both checks.
     */
    public final void styleButton(String textColor, Button button) {
        if(textColor != null && !b_2.u(textColor)) {
            button.setTextColor(Color.parseColor(textColor));
        }
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button.getBackground().setTint(Color.parseColor(themeConfig.getBackgroundColor()));
        button.setElevation(0f);
    }

    /**
     * The shape is built before any tinting. When focused, the background and icon are tinted only
     * if both focus colors pass the check. When unfocused, the colors are inverted: the background
     * takes the subtitle color and the icon takes the banner background.
     */
    public final void styleCloseIcon(boolean hasFocus, f_2 uiProperty) {
         GradientDrawable shape = h_2.b(hasFocus, uiProperty.k, uiProperty.i,
                themeConfig.getBackgroundColor(), themeConfig.bannerProperties.e.c, closeIcon);
        if (hasFocus) {

            if(!b_2.u(uiProperty.i) && !b_2.u(uiProperty.j)) {
            closeIcon.getBackground().setTint(Color.parseColor(uiProperty.i));
            closeIcon.getDrawable().setTint(Color.parseColor(uiProperty.j));
            }
        } else {
            closeIcon.getBackground().setTint(Color.parseColor(themeConfig.bannerProperties.e.c));
            closeIcon.getDrawable().setTint(Color.parseColor(themeConfig.getBackgroundColor()));

        }

        // The computed shape replaces the background only when the property's d value passes the
        // check; otherwise the tinted original background stays.
        if (!b_2.u(uiProperty.d)) {
            closeIcon.setBackground(shape);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The view ids are distinct, so at most one branch runs per event. Accept, reject, close,
        // show settings and allow-all map to action codes 11, 12, 13, 16 and 15.
        if (v.getId() == IdRes.acceptAllButton &&
                h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((TvConsentDialog) listener).onAction(11);
        }
        if (v.getId() == IdRes.rejectAllButton &&
                h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((TvConsentDialog) listener).onAction(12);
        }
        if (v.getId() == IdRes.settingsButton &&
                h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Settings is handled here instead of through onAction. It sends event type 5 with
            // display reason 210, opens the preference center and records focus index 1 so the
            // rebuilt banner focuses the settings button.
            TvConsentDialog dialog = (TvConsentDialog) listener;
            OTUIDisplayReason reason = new OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210));
            com.lansano.otpublishers.headless.Internal.Event.b_2 uiEvent = new com.lansano.otpublishers.headless.Internal.Event.b_2(5);
            uiEvent.f = reason;
            dialog.eventHelper.v(uiEvent, dialog.eventListener);
            dialog.showPreferenceCenter();
            dialog.setBannerFocusedButton(1);
        }
        if (v.getId() == IdRes.closeIcon &&
                h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((TvConsentDialog) listener).onAction(13);
        }
        if (v.getId() == IdRes.showSettingsButton &&
                h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((TvConsentDialog) listener).onAction(16);
        }
            if (v.getId() == IdRes.allowAllButton &&
                h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            ((TvConsentDialog) listener).onAction(15);
        }
        // Always returns false, so every key event also reaches the default handling, including
        // focus movement between the controls.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == IdRes.acceptAllButton) {
            h_2.l(hasFocus, acceptAllButton, themeConfig.bannerProperties.i);
        }

        if (v.getId() == IdRes.rejectAllButton) {
            h_2.l(hasFocus, rejectAllButton, themeConfig.bannerProperties.j);
        }

        if (v.getId() == IdRes.settingsButton) {
            h_2.l(hasFocus, settingsButton, themeConfig.bannerProperties.k);
        }
        if (v.getId() == IdRes.allowAllButton) {
            h_2.l(hasFocus, allowAllButton, themeConfig.allowAllButtonProperty);
        }
        // Mirrors the styling choice made in onCreateView. When the flag is off, focus applies the
        // property style and removes the underline, and losing focus restores the link style
        // through styleButton.
        if (v.getId() == IdRes.showSettingsButton) {
            f_2 uiProperty = themeConfig.dynamicButtons.p;
            if (z_2.w(uiProperty.h,false )) {
                h_2.l(hasFocus, showSettingsButton, uiProperty);
            } else {
                Button btn = showSettingsButton;
                String textColor = themeConfig.dynamicButtons.c();
                if (hasFocus) {
                    h_2.l(true,  btn, uiProperty);
                    btn.setPaintFlags(btn.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    styleButton(textColor, btn);
                }
            }
        }

        if (v.getId() == IdRes.closeIcon) {
                // Uses the accept-all property, the same one as the initial unfocused styling in
                // onCreateView.
                styleCloseIcon(hasFocus, themeConfig.bannerProperties.i);
        }

    }
}
