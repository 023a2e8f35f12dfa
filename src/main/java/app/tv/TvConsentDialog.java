/*
 * Hosts the TV consent screens in a bottom-sheet dialog fragment. onCreate creates the SDK,
 * prepares the config, data and theme stores, picks a style, and then loads either the banner
 * (viewType 0) or the preference center into the tv_list_fragment container. Child screens report
 * user choices through onAction. A choice either saves consent on a new thread and dismisses the
 * dialog, or opens a vendor list while currentScreen records which screen is showing. The back key
 * and action 23 both go through handleClose, which uses currentScreen to send a close event and
 * pick the screen to return to.
 */
package app.tv;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ids.MaterialIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Map;

import tvdata.AppInit;
import tvdata.ConfigInit;
import tvdata.OTDataStore;
import tvdata.ThemeSdk;
import tvdata.ThemeStore;
import tvres.IdRes;
import tvres.LayoutRes;
import tvres.StyleRes;

/**
 * Dialog that shows an appropriate TV UI based on arguments.
 */
public class TvConsentDialog extends BottomSheetDialogFragment
        implements PreferenceCenterFragment.Listener,
        TvBannerFragment.NavigationListener,
        VendorListFragment.Listener,
        SettingsFragment.Listener {

    /**
     * Assigned in setupDialog once the dialog is shown. Before that it is still null when
     * onConfigurationChanged passes it to setupFullHeight.
     */
    public BottomSheetDialog dialog;
    public Fragment bannerFragment;
    /**
     * Values set in this class are 0 for the banner, 1 for the preference center, 3 for a vendor
     * list opened from the banner, and 4 or 5 for the other vendor lists. handleClose maps 3 back
     * to 0 and maps 4 or 5 back to 1.
     */
    public int currentScreen;

    public BottomSheetBehavior<View> behavior;
    /**
     * 0 shows the banner first; any other value opens the preference center directly.
     */
    public int viewType;
    public Context context;
    public OTConfiguration otConfig;
    public FrameLayout sheetLayout;

    /**
     * Passed to every uiHelper.v call and handed on to each child fragment this dialog creates.
     */
    public com.lansano.otpublishers.headless.Internal.Event.a_2 eventListener;
    /**
     * Created in onCreate only when an activity is attached. The methods below call uiHelper.v
     * without checking it, so they depend on that setup having run.
     */
    public com.lansano.otpublishers.headless.UI.Helper.l_2 uiHelper;
    /**
     * Created in onCreate only if it was not set beforehand, so a preset instance is kept.
     */
    public OTPublishersHeadlessSDK sdk;

    public TvConsentDialog() {
    }

    /**
     * Creates an instance of the {@link TvConsentDialog} for the given view type.
     *
     * @return new instance
     */
    public static TvConsentDialog newInstance(String tag,
            com.lansano.otpublishers.headless.Internal.Event.a_2 mEventListener,
            int tvUiView,
            OTConfiguration oTConfiguration) {

        // Only the tag goes into the arguments Bundle; the listener, view type and configuration
        // are written straight into fields.
        TvConsentDialog instance = new TvConsentDialog();
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG", tag);
        instance.setArguments(args);
        instance.eventListener = mEventListener;
        instance.viewType = tvUiView;
        instance.otConfig = oTConfiguration;
        return instance;
    }

    @Override
    public void onAction(int action) {
        // Each code is checked in its own if, and a matched save action pairs a description with a
        // log type. Example: action 11 sends "Banner - Allow All" with log type 3 to
        // saveAndDismiss. Actions 13 and 16 both use log type 2, so only their descriptions
        // differ.
        if (action == 14) {
            saveAndDismiss("Preference Center - Confirm", 10);
        }
        if (action == 11) {
            saveAndDismiss("Banner - Allow All", 3);
        }
        if (action == 12) {
            saveAndDismiss("Banner - Reject All", 4);
        }
        if (action == 21) {
            saveAndDismiss("Preference Center - Allow All", 8);
        }
        if (action == 22) {
            saveAndDismiss("Preference Center - Reject All", 9);
        }
        if (action == 13) {
            saveAndDismiss("Banner - Close", 2);
        }
        if (action == 16) {
            saveAndDismiss("Banner - Continue Without Accepting", 2);
        }
        if (action == 15) {
            // Stores index 2 as the banner's focused button before the vendor list takes the
            // container.
            currentScreen = 3;
            setBannerFocusedButton(2);
            showVendorList(null, false, false);
        }
        if (action == 17) {
            currentScreen = 5;
            showVendorList(null, false, false);
        }
        if (action == 18) {
            currentScreen = 4;
            // Passing acceptAllFlag as true makes the vendor list use the "google" vendor type
            // instead of "iab".
            showVendorList(null, false, true);
        }
        if (action == 32) {
            saveAndDismiss("VendorList - Reject All", 20);
        }
        if (action == 31) {
            saveAndDismiss("VendorList - Allow All", 19);
        }
        if (action == 33) {
            saveAndDismiss("VendorList - Confirm", 14);
        }
        // closes the current screen
        if (action == 23) {
            handleClose();
        }
        if (action == 42) {
            saveAndDismiss("SDKList - Reject All", 22);
        }
        if (action == 41) {
            saveAndDismiss("SDKList - Allow All", 21);
        }
        if (action == 43) {
            saveAndDismiss("SDKList - Confirm", 23);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies full height because the screen height can change with the new configuration.
        setupFullHeight(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context; if it is null, the SDK, the stores and uiHelper
        // are all left unset.
        context = getActivity();
        if (context != null && sdk == null) {
            sdk = new OTPublishersHeadlessSDK(context);
        }
        // required data and instances are initialized here
        try {
            if (context != null) {
                // Config setup, data-store preparation and app attach run first, then the theme
                // config is loaded from the data store into both ThemeStore and ThemeSdk. Any
                // exception is logged and skips the steps after it.
                ConfigInit.getInstance().setup(context);
                OTDataStore dataStore = OTDataStore.getInstance();
                dataStore.prepare(context);
                AppInit.getInstance().attach(context);
                uiHelper = new com.lansano.otpublishers.headless.UI.Helper.l_2();
                ThemeStore.getInstance().config = dataStore.loadConfig(context);
                ThemeStore.getInstance().apply(context);
                ThemeSdk.getInstance().config = dataStore.loadConfig(context);
            }
        } catch (Exception e) {
            OTLogger.a(Log.ERROR, "OneTrust", "error while initializing data on TV, err = " + e.getMessage());
        }

        Context mContext = getActivity();
        // A style is chosen only when c_2.i returns true for the OT_TV_CONTAINER key.
        if (com.lansano.otpublishers.headless.UI.mobiledatautils.c_2.i(mContext, "OT_TV_CONTAINER")) {
            String sdkTheme = "NO_SDK_THEME_OVERRIDE";
            // Reads OT_UX_SDK_THEME from the SDK configuration preferences; values for which b_2.u
            // returns true fall back to NO_SDK_THEME_OVERRIDE.
            String appThemeName = mContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                    .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
            if (com.lansano.otpublishers.headless.Internal.b_2.u(appThemeName)) {
                appThemeName = "NO_SDK_THEME_OVERRIDE";
            }

            // otTvTheme is applied when the stored value is OT_SDK_UI_THEME or the landscape
            // full-screen name; any other value keeps the default style. setStyle has to run here,
            // before onCreateDialog builds the dialog, for the style to take effect.
            if (!appThemeName.equals("OT_SDK_UI_THEME")) {
                sdkTheme = mContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                        .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
                if (com.lansano.otpublishers.headless.Internal.b_2.u(sdkTheme)) {
                    sdkTheme = "NO_SDK_THEME_OVERRIDE";
                }

                if (sdkTheme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
                    OTLogger.a(Log.DEBUG, "OneTrust", "set theme to OT defined theme ");
                    setStyle(STYLE_NORMAL, StyleRes.otTvTheme);
                }
            } else {
                OTLogger.a(Log.DEBUG, "OneTrust", "set theme to OT defined theme ");
                setStyle(STYLE_NORMAL, StyleRes.otTvTheme);
            }
        }

        // setBannerFocusedButton runs after bannerFragment is assigned because it writes into that
        // fragment's arguments; index 0 is stored first.
        if (viewType == 0) {
            currentScreen = 0;
            TvBannerFragment banner = new TvBannerFragment();
            Bundle bannerArgs = new Bundle();
            bannerArgs.putString("FRAGMENT_TAG", "OT_BANNER");
            banner.setArguments(bannerArgs);
            banner.navigationListener = this;
            banner.otConfiguration = otConfig;
            bannerFragment = banner;
            FragmentTransaction allFrags = getChildFragmentManager().q();
            setBannerFocusedButton(0);
            allFrags.q(IdRes.tv_list_fragment, bannerFragment).h("OT_BANNER").i();
        } else {
            showPreferenceCenter();
        }
    }

    // The dialog is set up once it is shown.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Setup waits for the show event because the bottom-sheet view is only available once the
        // dialog is shown.
        dialog.setOnShowListener(this::setupDialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context wrapper = context;
        int layoutId = LayoutRes.fragment_consent_settings_banner;
        // The inflater is cloned with the otTvContextTheme wrapper only when b_2().E returns true;
        // otherwise the given inflater is used unchanged.
        if (new com.lansano.otpublishers.headless.Internal.b_2().E(wrapper)) {
            wrapper = new ContextThemeWrapper(wrapper, StyleRes.otTvContextTheme);
            // get inflater instance with wrapper context
            inflater = inflater.cloneInContext(wrapper);
        }
        // Inflate the layout
        return inflater.inflate(layoutId, container, false);
    }

    //This method will return the height for the preference center dynamically
    // @return: int - height of the device
    public final int getScreenHeight() {
        // With no attached activity the metrics stay unfilled, so the method returns 0.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if(getActivity() != null) {
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            OTLogger.a(Log.ERROR, "OneTrust", "TV: getActivity() returned null");
        }
        return displayMetrics.heightPixels;
    }

    private void setupDialog(final DialogInterface dialogInterface) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in
        // onCreateDialog.
        dialog = (BottomSheetDialog) dialogInterface;
        setupFullHeight(dialog);

        sheetLayout = dialog.findViewById(MaterialIds.design_bottom_sheet);

        if (sheetLayout != null) {
            behavior = BottomSheetBehavior.q0(sheetLayout);
        }

        //this will avoid cancel on cancel dialog
        dialog.setCancelable(false);
        //this will avoid cancel on touch outside of dialog
        dialog.setCanceledOnTouchOutside(false);

        behavior.V0(true);
        behavior.O0(false);
        behavior.R0(getScreenHeight());

        // handle Android back button
        dialog.setOnKeyListener(this::handleKeyEvent);
    }

    private void saveConsentAndSendEvent(String eventType, int logType) {
        // Runs on the worker thread started by saveAndDismiss. It saves consent, then sends an
        // event with the given log type, then event 17 with the description stored in its d field.
        OTLogger.a(Log.INFO, "OneTrust", "Saving Consent on BG thread");

        //saving consent locally
        sdk.saveConsent(eventType);
        uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(logType), eventListener);
        com.lansano.otpublishers.headless.Internal.Event.b_2 consentEvent = new com.lansano.otpublishers.headless.Internal.Event.b_2(17);
        consentEvent.d = eventType;
        uiHelper.v(consentEvent, eventListener);
    }

    private boolean handleKeyEvent(final DialogInterface dialogInterface, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Acting only on ACTION_UP makes one press close one level, rather than once for the
            // down event and again for the up event. Returning false leaves the key unconsumed.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleClose();
            }
        }
        return false;
    }

    /**
     * Handles back navigation for the current screen and dismisses the whole TV dialog
     * once no further screen is left.
     */
    public final void handleClose() {
        // pop off current level of BackStack
        // reference container, but dismiss entire TV dialog, not any child DialogFragment here
        String eventToSend = "Preference Center - Close";
        // The checks run in sequence against the updated value, and the order matters. Checking 0
        // first means a screen switched to 0 further down does not also send event 2. Example:
        // screen 3 sends event 13 and becomes 0, and no later check matches. eventToSend stays
        // "Preference Center - Close" for every screen except 0.
        if (currentScreen == 0) {
            uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(2), eventListener);
            eventToSend = "Banner - Close";
        }
        if (currentScreen == 1) {
            uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(6), eventListener);
            currentScreen = 0;
        }
        if (currentScreen == 3) {
            uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(13), eventListener);
            currentScreen = 0;
        }
        if (currentScreen == 4 || currentScreen == 5) {
            uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(13), eventListener);
            currentScreen = 1;
        }
        if (currentScreen == 6) {
            uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(26), eventListener);
            currentScreen = 1;
        }
        // On the banner only event 2 is sent, and the dialog stays open. For every other screen,
        // i1 is called on the child manager.
        if (!(eventToSend.equals("Banner - Close"))) {
            getChildFragmentManager().i1();
        }

        // When the child manager's t0 is at most 1, event 17 carries the close description and the
        // whole dialog is dismissed.
        if (getChildFragmentManager().t0() <= 1 && !(eventToSend.equals("Banner - Close"))) {
            com.lansano.otpublishers.headless.Internal.Event.b_2 sdkEvent = new com.lansano.otpublishers.headless.Internal.Event.b_2(17);
            sdkEvent.d = eventToSend;
            uiHelper.v(sdkEvent, eventListener);
            dismiss();
        }
    }

    // stores which banner button gets the focus when the banner is shown
    public final void setBannerFocusedButton(int index) {
        // Does nothing when the preference center was opened without a banner or the banner has no
        // arguments.
        if (bannerFragment != null && bannerFragment.getArguments() != null) {
            bannerFragment.getArguments().putInt("OT_TV_FOCUSED_BTN", index);
        }
    }

    // saves the consent on a background thread and dismisses the dialog
    public final void saveAndDismiss(String eventPrefixDescription, final int logType) {
        // The save runs on its own thread, and dismiss is called right away without waiting for
        // it. The consent save and both events therefore finish after the dialog is gone.
        Runnable runnable = () -> saveConsentAndSendEvent(eventPrefixDescription, logType);

        Thread permissionThread = new Thread(runnable);
        permissionThread.start();

        dismiss();
    }

    /**
     * Sets the bottom sheet to the full screen height and starts it in the expanded state.
     * @param dialog - bottomSheet dialog
     */
    public final void setupFullHeight(BottomSheetDialog dialog) {

        // recreate the bottom sheet dialog if no instance is available
        if (getActivity() != null && dialog == null) {
            // The dialog created here belongs to this call only and is not stored in the dialog
            // field.
            OTLogger.a(Log.DEBUG, "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog");
            dialog = new BottomSheetDialog(getActivity());
        }
        sheetLayout = dialog.findViewById(IdRes.design_bottom_sheet);
        if (sheetLayout != null) {
            behavior = BottomSheetBehavior.q0(sheetLayout);

            //get root view and modify its height to full screen
            ViewGroup.LayoutParams layoutParams = sheetLayout.getLayoutParams();
            // The sheet height is set to the display height in pixels; for example, a
            // 1080-pixel-high display gives the sheet a height of 1080.
            int windowHeight = getScreenHeight();
            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }
            sheetLayout.setLayoutParams(layoutParams);

            //start bottom sheet in the expanded state
            behavior.W0(3);
        }
    }

    /** function which launch vendor list
     * @param vendorSearchFilters - search filters
     * @param showList - flag which will be set to true to show filtered vendor list
     * @param acceptAllFlag - flag which will be set to true to list Google vendors instead of IAB vendors
     */
    public final void showVendorList(final Map<String, String> vendorSearchFilters,
            final boolean showList, final boolean acceptAllFlag) {
        // Event 12 is sent before the list is built, on every call.
        uiHelper.v(new com.lansano.otpublishers.headless.Internal.Event.b_2(12), eventListener);
        VendorListFragment vendorListFragment = new VendorListFragment();
        Bundle args = new Bundle();
        args.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");
        vendorListFragment.setArguments(args);
        vendorListFragment.eventListener = eventListener;
        vendorListFragment.listener = this;
        vendorListFragment.sdk = sdk;
        // The vendor utilities come from the same sdk instance that the fragment receives.
        vendorListFragment.vendorUtils = sdk.getOtVendorUtils();
        vendorListFragment.showList = showList;
        // The filters and showList are passed through unchanged; onAction always passes null and
        // false.
        vendorListFragment.vendorSearchFilters = vendorSearchFilters;
        vendorListFragment.vendorType = "iab";
        vendorListFragment.otConfiguration = otConfig;

        if (acceptAllFlag) vendorListFragment.vendorType = "google";
        //added to back stack so that we can begin from here on back pressed from list.
        FragmentTransaction ft = getChildFragmentManager().q();
        ft.q(IdRes.tv_list_fragment, vendorListFragment).h("OT_VENDOR_LIST").i();
    }

    /** Function which show the PC main screen
     */
    public final void showPreferenceCenter() {
        // Setting currentScreen to 1 here lets handleClose send event 6 and return to the banner's
        // state code 0 when leaving.
        currentScreen = 1;
        PreferenceCenterFragment pcFragment = new PreferenceCenterFragment();
        Bundle args = new Bundle();
        args.putString("TV_PC_CONTENT", "OT_PC");
        pcFragment.setArguments(args);
        pcFragment.eventListener = eventListener;
        pcFragment.listener = this;
        pcFragment.sdk = sdk;
        pcFragment.otConfiguration = otConfig;
        //added to back stack so that we can begin from here on back pressed from list.
        FragmentTransaction ft = getChildFragmentManager().q();
        ft.q(IdRes.tv_list_fragment, pcFragment).h("OT_PC").i();
    }
}
