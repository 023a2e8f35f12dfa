/*
 * Shows a TV vendor list screen that switches between an IAB and a Google vendor list, with four
 * letter-range filter buttons, a filter icon, three action buttons and a details pane beside the
 * list. onCreate caches the shared theme and data singletons; onCreateView binds and styles the
 * views, picks the logo source from stored preferences and loads the list named by vendorListType.
 * Key presses routed through onKey switch tabs, toggle filters, open the filter screen or send
 * numbered actions to the navigator, while focus changes routed through onFocusChange restyle the
 * focused control. Each list load builds a fresh adapter and, when data is present, opens details
 * for its first vendor.
 */
package app.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ae.OTCommonConfig;
import ae.OTThemeConfig;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.b_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator;
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils;
import com.lansano.otpublishers.headless.UI.Helper.h_2;
import com.lansano.otpublishers.headless.UI.UIProperty.f_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yd.DrawableRes;
import yd.IdRes;
import yd.LayoutRes;
import yd.StyleRes;

import zd.GoogleVendorListAdapter;
import zd.IabVendorListAdapter;

/**
 * Acts as listener for its own buttons' keys and focus, both adapters, both details fragments, the
 * filter fragment and vendor item events; these callbacks share the fields below, so
 * vendorListType decides which adapter and details fragment each one touches.
 */
public class VendorListFragment extends Fragment implements IabVendorListAdapter.Listener,
        View.OnKeyListener, VendorDetailsFragment.Listener, VendorFilterFragment.Listener,
        OTVendorUtils.ItemListener, View.OnFocusChangeListener, GoogleVendorListAdapter.Listener,
        GoogleVendorDetailsFragment.Listener {

    /**
     * Set from getActivity() in onCreate and used for every preference read and for the theme
     * wrapper in onCreateView.
     */
    public Context activity;
    public RecyclerView vendorRecyclerView;
    public RelativeLayout headerLayout;
    public LinearLayout footerLayout;
    public ImageView pcLogo, filterIcon;
    public ImageView backIcon;
    public View dividerView, logoContainer;
    public TextView titleText;
    public OTThemeConfig otUiConfig;
    public OTCommonConfig otDataHolder;
    /**
     * Read only for its PC logo drawable; when it or its logo is null, pcLogo keeps whatever
     * drawable the layout gives it.
     */
    public OTConfiguration otConfiguration;
    /**
     * Must be a TvConsentDialog: onKey casts it to that type before each onAction call, and any
     * other implementation would throw ClassCastException.
     */
    public VendorListFragment.Navigator navigator;
    public OTVendorUtils vendorUtils;
    public Button allowAllButton, rejectAllButton, saveChoicesButton;
    public Button filterAtoFButton, filterGtoLButton, filterMtoRButton, filterStoZButton;

    /**
     * Either "iab" or "google", compared case-insensitively; it picks the adapter, details
     * fragment and data key every callback uses. Starting as "iab" makes the first view show the
     * IAB list.
     */
    public String vendorListType = "iab";
    /**
     * Shared by reference with VendorFilterFragment when the filter screen opens, so edits made
     * there are seen here; its emptiness also picks the filter icon's unfocused tint.
     */
    public Map<String, String> vendorFilters = new HashMap<>();
    /**
     * Keys of the letter-range buttons currently selected, in selection order, e.g. ["A_F",
     * "S_Z"]; the active adapter receives this same list object on each toggle.
     */
    public ArrayList<String> selectedFilters;
    /**
     * Key of the filter button restoreFocus moves focus to; falls back to "A_F" when no filter is
     * selected.
     */
    public String lastFilterKey;

    public IabVendorListAdapter iabAdapter;
    public GoogleVendorListAdapter googleAdapter;

    /**
     * filtersApplied makes the IAB list use vendorUtils.getVendorsByPurpose with vendorFilters;
     * detailsOpened, set by onDetailsShown, makes key code 25 on an action button return focus to
     * the details pane instead of refreshing the list.
     */
    public boolean filtersApplied, detailsOpened;

    /**
     * Latest details fragment of each kind, kept so focus can be restored into it; replaced on
     * every openVendorDetails call.
     */
    public VendorDetailsFragment iabDetailsFragment;
    public GoogleVendorDetailsFragment googleDetailsFragment;

    public Button iabTabButton, googleTabButton;
    public com.lansano.otpublishers.headless.Internal.Event.a_2 eventListener;
    public OTPublishersHeadlessSDK sdk;

    public interface Navigator {
    }

    /**
     * Caches the activity and the two config singletons before any view exists, and starts with no
     * filters selected and "A_F" as the focus target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        otUiConfig = OTThemeConfig.getInstance();

        otDataHolder = OTCommonConfig.getInstance();

        selectedFilters = new ArrayList<>();
        lastFilterKey = "A_F";
    }

    /**
     * Builds the screen in a fixed order: bind views, register this fragment as key and focus
     * listener, apply theme colors, set up the logo, then title, tabs and list. Color.parseColor
     * throws IllegalArgumentException on a malformed color string and these theme colors are
     * parsed outside the try block, so the theme must hold valid colors.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context themeContext = activity;

        boolean isTablet = new b_2().E(themeContext);

        // When b_2().E returns true the inflater is cloned with StyleRes.vendorListTheme, so every
        // view below is inflated under that theme; otherwise the activity's theme is used.
        if (isTablet) {
            themeContext = new androidx.appcompat.view.ContextThemeWrapper(activity, StyleRes.vendorListTheme);
            inflater = inflater.cloneInContext(themeContext);
        }

        View root = inflater.inflate(LayoutRes.vendorList, container, false);

        vendorRecyclerView = root.findViewById(IdRes.vendorRecyclerView);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when adapter contents change,
        // which happens on every filter toggle.
        vendorRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        vendorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        headerLayout = root.findViewById(IdRes.headerLayout);
        footerLayout = root.findViewById(IdRes.footerLayout);
        pcLogo = root.findViewById(IdRes.pcLogo);
        dividerView = root.findViewById(IdRes.dividerView);
        backIcon = root.findViewById(IdRes.backIcon);
        logoContainer = root.findViewById(IdRes.logoContainer);
        titleText = root.findViewById(IdRes.titleText);

        allowAllButton = root.findViewById(IdRes.allowAllButton);
        rejectAllButton = root.findViewById(IdRes.rejectAllButton);
        saveChoicesButton = root.findViewById(IdRes.saveChoicesButton);
        filterIcon = root.findViewById(IdRes.filterIcon);

        filterAtoFButton = root.findViewById(IdRes.filterAtoFButton);
        filterGtoLButton = root.findViewById(IdRes.filterGtoLButton);
        filterMtoRButton = root.findViewById(IdRes.filterMtoRButton);
        filterStoZButton = root.findViewById(IdRes.filterStoZButton);

        iabTabButton = root.findViewById(IdRes.iabTabButton);
        googleTabButton = root.findViewById(IdRes.googleTabButton);

        // Each focusable control gets this same key and focus listener; onKey and onFocusChange
        // tell them apart by view id, so a new control must be registered here and handled in both
        // methods.
        backIcon.setOnKeyListener(this);
        saveChoicesButton.setOnKeyListener(this);

        rejectAllButton.setOnKeyListener(this);
        allowAllButton.setOnKeyListener(this);

        filterIcon.setOnKeyListener(this);

        filterAtoFButton.setOnKeyListener(this);
        filterGtoLButton.setOnKeyListener(this);
        filterMtoRButton.setOnKeyListener(this);
        filterStoZButton.setOnKeyListener(this);

        iabTabButton.setOnKeyListener(this);
        googleTabButton.setOnKeyListener(this);

        backIcon.setOnFocusChangeListener(this);

        saveChoicesButton.setOnFocusChangeListener(this);

        rejectAllButton.setOnFocusChangeListener(this);
        allowAllButton.setOnFocusChangeListener(this);

        filterIcon.setOnFocusChangeListener(this);

        filterAtoFButton.setOnFocusChangeListener(this);
        filterGtoLButton.setOnFocusChangeListener(this);
        filterMtoRButton.setOnFocusChangeListener(this);
        filterStoZButton.setOnFocusChangeListener(this);

        iabTabButton.setOnFocusChangeListener(this);
        googleTabButton.setOnFocusChangeListener(this);

        String headerFooterBg = otUiConfig.getBackgroundColor();
        String pcTextColor = otUiConfig.getTextColor();
        String buttonFillColor = otUiConfig.uiProperties.y.b;
        String buttonTextColor = otUiConfig.uiProperties.y.c();

        // The allow-all button takes its visibility, label and style from uiProperties.y, while
        // reject-all and save-choices are configured from w and x through h_2.f.
        allowAllButton.setVisibility(otUiConfig.uiProperties.y.d());
        allowAllButton.setText(otUiConfig.uiProperties.y.a());
        h_2.i(false, otUiConfig.uiProperties.y, allowAllButton);
        h_2.f(otUiConfig.uiProperties.w, rejectAllButton);
        h_2.f(otUiConfig.uiProperties.x, saveChoicesButton);

        headerLayout.setBackgroundColor(Color.parseColor(headerFooterBg));
        footerLayout.setBackgroundColor(Color.parseColor(headerFooterBg));
        dividerView.setBackgroundColor(Color.parseColor(pcTextColor));
        logoContainer.setBackgroundColor(Color.parseColor(pcTextColor));

        titleText.setTextColor(Color.parseColor(pcTextColor));

        // Filter and tab buttons get their starting colors here, before any filter is selected.
        applyFilterColors(buttonFillColor, buttonTextColor);

        h_2.j(false, otUiConfig.uiProperties.y, backIcon);
        // Passing false draws the unfocused tint, which depends on whether vendorFilters is empty.
        setFilterIconTint(false, filterIcon);

        // The logo is shown only when uiProperties.A.b() is true; otherwise both the logo and its
        // container are removed from layout.
        if (otUiConfig.uiProperties.A.b()) {
            SharedPreferences defaultPreferences = activity.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
            SharedPreferences multiProfileSettings = activity.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
            SharedPreferences offlinePreferences = defaultPreferences;
            // with multiple profiles enabled the active profile's preferences are read
            if (com.lansano.otpublishers.headless.Internal.Helper.z_2.w(multiProfileSettings.getString(
                    "OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false)) {
                offlinePreferences = new com.lansano.otpublishers.headless.Internal.Preferences.f_2(activity,
                        defaultPreferences, defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            // With OTT_LOAD_OFFLINE_DATA true the logo comes only from otConfiguration and nothing
            // is downloaded.
            if (offlinePreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                if (otConfiguration != null && otConfiguration.getPcLogo() != null) {
                    pcLogo.setImageDrawable(otConfiguration.getPcLogo());
                }
            } else {
                SharedPreferences userPreferences = activity.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
                SharedPreferences offlineFlagPreferences = userPreferences;
                if (com.lansano.otpublishers.headless.Internal.Helper.z_2.w(activity.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                        .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false)) {
                    offlineFlagPreferences = new com.lansano.otpublishers.headless.Internal.Preferences.f_2(activity,
                            userPreferences, userPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
                }
                // The remote logo is loaded when the offline data set flag is absent or false, or
                // when k_2().a(activity) returns true; only with the flag set and that call false
                // does it fall back to the otConfiguration drawable.
                if (!offlineFlagPreferences.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)
                        || new com.lansano.otpublishers.headless.Internal.Network.k_2().a(activity)) {
                    String logo = otUiConfig.uiProperties.A.a();
                    String url = null;
                    // A malformed logo string is logged and leaves url null; z_2.q is still called
                    // with the raw logo string and the placeholder drawable.
                    try {
                        url = OTCustomConfigurator.getProxyDomainURLString(new OTProxyType.PCLogo(new URL(logo)));
                    } catch (MalformedURLException malformedURLException) {
                        OTLogger.a(6, "TV_VendorList", "Error while fetching PC Logo using proxy in Vendor List" + malformedURLException.getMessage());
                    }
                    int newHeight = 10000;
                    String description = "Preference Center";
                    com.lansano.otpublishers.headless.Internal.Helper.z_2.q(pcLogo, url, logo,
                            DrawableRes.pcLogoPlaceholder, newHeight, description);
                } else {
                    if (otConfiguration != null && otConfiguration.getPcLogo() != null) {
                        pcLogo.setImageDrawable(otConfiguration.getPcLogo());
                    }
                }
            }
        } else {
            pcLogo.setVisibility(View.GONE);
            logoContainer.setVisibility(View.GONE);
        }

        try {
            // Everything from here to the list load shares one try: a JSONException from the title
            // or list load is logged, and the view is still returned, possibly with no list.
            titleText.setText(otDataHolder.getVendorListTitle());
            SharedPreferences sharedPreferences = activity.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
            SharedPreferences googleVendorPreferences = sharedPreferences;
            if (com.lansano.otpublishers.headless.Internal.Helper.z_2.w(
                    new com.lansano.otpublishers.headless.Internal.Preferences.d_2(activity, "OTT_DEFAULT_USER", false)
                            .a().getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false)) {
                googleVendorPreferences = new com.lansano.otpublishers.headless.Internal.Preferences.f_2(activity,
                        sharedPreferences, sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            // The Google tab pair is shown only when OT_GOOGLE_VENDORS_ENABLED_STATE is true in
            // the per-profile store; a missing value counts as false.
            boolean isGoogleVendorEnabled = googleVendorPreferences.getBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", false);
            if (isGoogleVendorEnabled) {

                iabTabButton.setVisibility(View.VISIBLE);
                googleTabButton.setVisibility(View.VISIBLE);

            } else {
                iabTabButton.setVisibility(View.GONE);
                googleTabButton.setVisibility(View.GONE);

                // With the tabs gone, each filter button and the back icon name themselves as
                // their up-focus target, so pressing up keeps focus where it is instead of moving
                // to a hidden tab.
                filterAtoFButton.setNextFocusUpId(IdRes.filterAtoFButton);
                filterGtoLButton.setNextFocusUpId(IdRes.filterGtoLButton);
                filterMtoRButton.setNextFocusUpId(IdRes.filterMtoRButton);
                filterStoZButton.setNextFocusUpId(IdRes.filterStoZButton);

                backIcon.setNextFocusUpId(IdRes.backIcon);
            }

            iabTabButton.setText(otUiConfig.iabVendorsTitle);
            googleTabButton.setText(otUiConfig.googleVendorsTitle);

            // Both checks run independently; if vendorListType matches neither value, no list and
            // no details are loaded.
            if ("iab".equalsIgnoreCase(vendorListType)) {
                showIabVendors();
            }

            if ("google".equalsIgnoreCase(vendorListType)) {
                loadGoogleVendors();
            }

        } catch (JSONException jsonException) {
            OTLogger.a(6, "TVVendorList", "error while populating VL fields" + jsonException.getMessage());
        }

        return root;
    }

    /**
     * Restyles only the view whose focus changed, matched by id; unlisted ids are ignored. Filter
     * and tab buttons all pass uiProperties.y as their style.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == IdRes.allowAllButton)
            h_2.l(hasFocus, allowAllButton, otUiConfig.uiProperties.y);
        if (v.getId() == IdRes.saveChoicesButton)
            h_2.l(hasFocus, saveChoicesButton, otUiConfig.uiProperties.x);
        if (v.getId() == IdRes.rejectAllButton)
            h_2.l(hasFocus, rejectAllButton, otUiConfig.uiProperties.w);

        if (v.getId() == IdRes.filterAtoFButton)
            setFilterFocusStyle(hasFocus, filterAtoFButton, otUiConfig.uiProperties.y);
        if (v.getId() == IdRes.filterGtoLButton)
            setFilterFocusStyle(hasFocus, filterGtoLButton, otUiConfig.uiProperties.y);
        if (v.getId() == IdRes.filterMtoRButton)
            setFilterFocusStyle(hasFocus, filterMtoRButton, otUiConfig.uiProperties.y);
        if (v.getId() == IdRes.filterStoZButton)
            setFilterFocusStyle(hasFocus, filterStoZButton, otUiConfig.uiProperties.y);

        if (v.getId() == IdRes.googleTabButton)
            setToggleStyle(hasFocus, googleTabButton, otUiConfig.uiProperties.y);
        if (v.getId() == IdRes.iabTabButton)
            setToggleStyle(hasFocus, iabTabButton, otUiConfig.uiProperties.y);

        if (v.getId() == IdRes.filterIcon)
            setFilterIconTint(hasFocus, filterIcon);

        //back action
        if (v.getId() == IdRes.backIcon)
            h_2.j(hasFocus, otUiConfig.uiProperties.y, backIcon);
    }

    /**
     * Dispatches on view id and on the key code h_2.a derives from the event; most actions fire
     * when that code equals KeyEvent.KEYCODE_DPAD_LEFT. Only the key code 25 branch consumes the
     * event; every other path returns false, so the event continues to the framework even after
     * being handled here.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (v.getId() == IdRes.backIcon && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            ((TvConsentDialog) navigator).onAction(23);

        if (v.getId() == IdRes.allowAllButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            ((TvConsentDialog) navigator).onAction(33);

        // key code 25 on the action buttons hands focus to the open details or refreshes the list
        if ((v.getId() == IdRes.rejectAllButton ||
                v.getId() == IdRes.saveChoicesButton ||
                v.getId() == IdRes.allowAllButton) && h_2.a(keyCode, event) == 25) {
            // With details open, focus returns to the details fragment of the current type;
            // otherwise the current adapter is redrawn. iabAdapter is not null-checked, so for the
            // IAB type showIabVendors must already have created it.
            if (detailsOpened) {
                if ("iab".equalsIgnoreCase(vendorListType)) {
                    if (iabDetailsFragment != null) {
                        iabDetailsFragment.restoreFocus();
                    }
                }

                if ("google".equalsIgnoreCase(vendorListType)) {
                    if (googleDetailsFragment != null) {
                        googleDetailsFragment.restoreFocus();
                    }
                }
            } else {
                if ("iab".equalsIgnoreCase(vendorListType)) {
                    iabAdapter.notifyDataSetChanged();
                }

                if ("google".equalsIgnoreCase(vendorListType)) {
                    if (googleAdapter != null)
                        googleAdapter.notifyDataSetChanged();
                }
            }
            return true;
        }

        if (v.getId() == IdRes.rejectAllButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            ((TvConsentDialog) navigator).onAction(31);
        if (v.getId() == IdRes.saveChoicesButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            ((TvConsentDialog) navigator).onAction(32);

        // The filter screen goes into the details container and receives this fragment as listener
        // plus the live vendorFilters map, so its changes apply without copying back.
        if (v.getId() == IdRes.filterIcon && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            VendorFilterFragment filterFragment = new VendorFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TV_PC_CONTENT", "OT_VENDOR_FILTER");
            filterFragment.setArguments(bundle);
            filterFragment.listener = this;
            filterFragment.vendorFilters = vendorFilters;
            getChildFragmentManager().q()
                    .q(IdRes.detailsContainer, filterFragment)
                    .h(null)
                    .i();
        }

        // Each letter-range button toggles its own key; toggleFilter keeps selectedFilters and
        // lastFilterKey in step.
        if (v.getId() == IdRes.filterAtoFButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            toggleFilter("A_F", filterAtoFButton);

        if (v.getId() == IdRes.filterGtoLButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            toggleFilter("G_L", filterGtoLButton);

        if (v.getId() == IdRes.filterMtoRButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            toggleFilter("M_R", filterMtoRButton);

        if (v.getId() == IdRes.filterStoZButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT)
            toggleFilter("S_Z", filterStoZButton);

        // Switching tabs clears filter selection, loads the chosen list and its first vendor's
        // details, and redraws the other tab as unfocused; vendorListType is set first because the
        // load and openVendorDetails read it.
        if (v.getId() == IdRes.iabTabButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            try {
                vendorListType = "iab";
                clearFilters();
                showIabVendors();
                setToggleStyle(false, googleTabButton, otUiConfig.uiProperties.y);

                applyFilterColors(otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c());
            } catch (JSONException jsonException) {
                OTLogger.a(6, "TVVendorList", "onKey: error on setIABVendorData , " + jsonException);
            }
        }

        if (v.getId() == IdRes.googleTabButton && h_2.a(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            try {
                vendorListType = "google";
                clearFilters();
                loadGoogleVendors();
                setToggleStyle(false, iabTabButton, otUiConfig.uiProperties.y);

                applyFilterColors(otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c());
            } catch (JSONException jsonException) {
                OTLogger.a(6, "TVVendorList", "onKey: error on setGoogleVendorData , " + jsonException);
            }
        }

        return false;
    }

    /**
     * Response code 24 redraws the adapter of the current list type, skipping a null adapter; any
     * other code calls l1() on the child fragment manager instead.
     */
    public void onFilterBack(int responseCode) {
        if (responseCode == 24) {
            if ("iab".equalsIgnoreCase(vendorListType)) {
                if (iabAdapter != null) {
                    iabAdapter.notifyDataSetChanged();
                }
            }
            if ("google".equalsIgnoreCase(vendorListType)) {
                if (googleAdapter != null) {
                    googleAdapter.notifyDataSetChanged();
                }
            }
        } else {
            getChildFragmentManager().l1();
        }
    }

    /**
     * Deselects all four letter-range buttons and repaints them with uiProperties.y colors through
     * applyButtonColors, which does nothing when either color is null; lastFilterKey is left
     * unchanged.
     */
    public final void clearFilters() {
        selectedFilters.clear();
        filterStoZButton.setSelected(false);
        filterMtoRButton.setSelected(false);
        filterGtoLButton.setSelected(false);
        filterAtoFButton.setSelected(false);
        applyButtonColors(otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c(), filterAtoFButton);
        applyButtonColors(otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c(), filterGtoLButton);
        applyButtonColors(otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c(), filterMtoRButton);
        applyButtonColors(otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c(), filterStoZButton);
    }

    /**
     * Builds a new Google adapter on each call, so selection state in any earlier adapter is
     * dropped. The filter icon becomes INVISIBLE rather than GONE, so the header keeps its
     * spacing. For a non-empty result from sdk.getVendorListUI("google") details open for the
     * first key from names(); for null or empty data the details pane keeps its current content.
     */
    public final void loadGoogleVendors() throws JSONException {

        this.googleAdapter = new GoogleVendorListAdapter(vendorUtils, this, sdk);
        this.googleAdapter.refreshVendors();
        vendorRecyclerView.setAdapter(googleAdapter);

        filterIcon.setVisibility(View.INVISIBLE);
        titleText.setText(otUiConfig.googleVendorsTitle);
        iabTabButton.setSelected(false);
        googleTabButton.setSelected(true);

        setToggleStyle(false, googleTabButton, otUiConfig.uiProperties.y);

        JSONObject googleVendorData = sdk.getVendorListUI("google");
        if (googleVendorData != null && googleVendorData.length() > 0) {
            JSONArray vendorIds = googleVendorData.names();
            openVendorDetails((Objects.requireNonNull(vendorIds)).getString(0));
        }
    }

    /**
     * Gives the new adapter filtersApplied and vendorFilters so it starts from the same filtered
     * state; the filter icon is hidden when filterIconProperty.d() equals View.GONE and shown
     * otherwise. Ends by loading the IAB data to open the first vendor's details.
     */
    public final void showIabVendors() throws JSONException {
        this.iabAdapter = new IabVendorListAdapter(vendorUtils, this, sdk, filtersApplied, vendorFilters);
        this.iabAdapter.refreshVendors();
        vendorRecyclerView.setAdapter(iabAdapter);

        if (View.GONE == otDataHolder
                .filterIconProperty.d()) {
            filterIcon.setVisibility(View.INVISIBLE);
        } else {
            filterIcon.setVisibility(View.VISIBLE);
        }

        titleText.setText(otUiConfig.iabVendorsTitle);
        iabTabButton.setSelected(true);
        googleTabButton.setSelected(false);

        setToggleStyle(false, iabTabButton, otUiConfig.uiProperties.y);

        loadIabVendors();
    }

    /**
     * Picks either the filtered or the full IAB data, then opens the first key. Example: with
     * filtersApplied false and names() returning ["12", "7"], details open for vendor "12".
     */
    public final void loadIabVendors() throws JSONException {

        JSONObject vendorData;

        if (filtersApplied) {
            vendorData = vendorUtils.getVendorsByPurpose(vendorFilters, sdk.getVendorListUI("iab"));
        } else {
            vendorData = sdk.getVendorListUI("iab");
        }

        if (vendorData != null && vendorData.length() > 0) {
            JSONArray vendorIds = vendorData.names();
            openVendorDetails((Objects.requireNonNull(vendorIds)).getString(0));
        }
    }

    /**
     * Does nothing when b_2.u(vendorId) is true or vendorListType matches neither type. If the SDK
     * has no details for the id, reInitVendorArray runs before details are read again. The IAB
     * path parses vendorId with Integer.parseInt, so a non-numeric id throws NumberFormatException
     * there; the Google path passes the string as is.
     */
    public final void openVendorDetails(String vendorId) {
        if (!b_2.u(vendorId)) {
            if ("iab".equalsIgnoreCase(vendorListType)) {
                if (sdk.getVendorDetails("iab", vendorId) == null) {
                    sdk.reInitVendorArray();
                }
                VendorDetailsFragment detailsFragment = new VendorDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS");
                detailsFragment.setArguments(bundle);
                detailsFragment.listener = this;
                detailsFragment.sdk = sdk;
                detailsFragment.vendorDetails = sdk.getVendorDetails(Integer.parseInt(vendorId));
                detailsFragment.eventListener = eventListener;
                // Stored before display so later key presses and onDetailsShown reach this same
                // instance.
                iabDetailsFragment = detailsFragment;
                showDetailsFragment(detailsFragment);
            } else if ("google".equalsIgnoreCase(vendorListType)) {
                if (sdk.getVendorDetails("google", vendorId) == null) {
                    sdk.reInitVendorArray();
                }
                GoogleVendorDetailsFragment detailsFragment = new GoogleVendorDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS");
                detailsFragment.setArguments(bundle);
                detailsFragment.listener = this;
                detailsFragment.sdk = sdk;
                detailsFragment.vendorDetails = sdk.getVendorDetails("google", vendorId);
                detailsFragment.eventListener = eventListener;
                googleDetailsFragment = detailsFragment;
                showDetailsFragment(detailsFragment);
            }
        }
    }

    /**
     * Hands the fragment to the child fragment manager for detailsContainer with the same call
     * chain the filter screen uses, then observes its lifecycle so each ON_RESUME clears focus
     * from the three action buttons.
     */
    public final void showDetailsFragment(Fragment fragment) {
        getChildFragmentManager().q()
                .q(IdRes.detailsContainer, fragment)
                .h(null)
                .i();

        fragment.getLifecycle().a((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> clearButtonFocusOnResume(owner, event));
    }

    /**
     * Flips the button's selected state and keeps selectedFilters and lastFilterKey in step.
     * Example: selected ["A_F", "M_R"] with last "M_R"; toggling M_R off leaves ["A_F"], and since
     * "M_R" is gone last becomes "A_F". Toggling G_L on then gives ["A_F", "G_L"] with last "G_L".
     */
    public final void toggleFilter(String filterKey, Button parentView) {
        parentView.setSelected(!parentView.isSelected());

        if (!parentView.isSelected()) {
            selectedFilters.remove(filterKey);
            setFilterButtonStyle(parentView, false, otUiConfig.uiProperties.y.b, otUiConfig.uiProperties.y.c());
            if (selectedFilters.isEmpty()) {
                lastFilterKey = "A_F";
            } else if (!selectedFilters.contains(lastFilterKey)) {
                lastFilterKey = selectedFilters.get(selectedFilters.size() - 1);
            }
        } else {
            lastFilterKey = filterKey;
            selectedFilters.add(filterKey);
            setFilterButtonStyle(parentView, true, otUiConfig.uiProperties.B.e, otUiConfig.uiProperties.B.f);
        }

        // The adapter receives the shared selectedFilters list, refreshes its vendors and resets
        // its selected row to 0 before redrawing; the adapter for the current type must already
        // exist or this throws NullPointerException.
        if ("iab".equalsIgnoreCase(vendorListType)) {
            this.iabAdapter.selectedFilters = selectedFilters;
            this.iabAdapter.refreshVendors();
            this.iabAdapter.selectedPosition = 0;
            this.iabAdapter.notifyDataSetChanged();
        } else if ("google".equalsIgnoreCase(vendorListType)) {
            this.googleAdapter.selectedFilters = selectedFilters;
            this.googleAdapter.refreshVendors();
            this.googleAdapter.selectedPosition = 0;
            this.googleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called back by a details fragment: marks details as open and, for the current type, adds an
     * observer that sends focus back into that fragment on each ON_RESUME. The matching details
     * field must be set, which openVendorDetails does before display.
     */
    public void onDetailsShown() {
        detailsOpened = true;
        if ("iab".equalsIgnoreCase(vendorListType)) {
            iabDetailsFragment.getLifecycle().a((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> restoreIabFocusOnResume(owner, event));
        } else if ("google".equalsIgnoreCase(vendorListType)) {
            googleDetailsFragment.getLifecycle().a((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> restoreGoogleFocusOnResume(owner, event));
        }

        // clear focus from the action buttons
        saveChoicesButton.clearFocus();
        rejectAllButton.clearFocus();
        allowAllButton.clearFocus();
    }

    /**
     * Lifecycle.Event is an enum, so compareTo returning 0 means the event is exactly ON_RESUME.
     */
    private void restoreIabFocusOnResume(LifecycleOwner owner, Lifecycle.Event event) {
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            iabDetailsFragment.restoreFocus();
        }
    }

    private void restoreGoogleFocusOnResume(LifecycleOwner owner, Lifecycle.Event event) {
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            googleDetailsFragment.restoreFocus();
        }
    }

    private void clearButtonFocusOnResume(LifecycleOwner owner, Lifecycle.Event event) {
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            // clear focus from the action buttons
            saveChoicesButton.clearFocus();
            rejectAllButton.clearFocus();
            allowAllButton.clearFocus();
        }
    }

    @Override
    public void onItemClick(String vendorId, boolean isIabVendor) {
    }

    /**
     * Two styling paths chosen by b_2.u(uiProperties.y.d): when false, all filter and tab buttons
     * go through h_2.g with "300" for filters and "3" for tabs, and the tabs drop their minimum
     * height and get 5 px vertical padding; when true, the given fill and text colors are applied
     * directly and the tabs get a 70 px minimum height.
     */
    public final void applyFilterColors(String fill, String txt) {
        if (!b_2.u(otUiConfig.uiProperties.y.d)) {
            h_2.g(false, filterAtoFButton, otUiConfig, "300", 0, false);
            h_2.g(false, filterGtoLButton, otUiConfig, "300", 0, false);
            h_2.g(false, filterMtoRButton, otUiConfig, "300", 0, false);
            h_2.g(false, filterStoZButton, otUiConfig, "300", 0, false);
            h_2.g(false, iabTabButton, otUiConfig, "3", 0, false);
            h_2.g(false, googleTabButton, otUiConfig, "3", 0, false);
            iabTabButton.setMinHeight(0);
            iabTabButton.setMinimumHeight(0);
            googleTabButton.setMinHeight(0);
            googleTabButton.setMinimumHeight(0);
            iabTabButton.setPadding(0, 5, 0, 5);
            googleTabButton.setPadding(0, 5, 0, 5);
        } else {
            applyButtonColors(fill, txt, filterAtoFButton);
            applyButtonColors(fill, txt, filterGtoLButton);
            applyButtonColors(fill, txt, filterMtoRButton);
            applyButtonColors(fill, txt, filterStoZButton);
            applyButtonColors(fill, txt, iabTabButton);
            applyButtonColors(fill, txt, googleTabButton);
            iabTabButton.setMinHeight(70);
            iabTabButton.setMinimumHeight(70);
            googleTabButton.setMinHeight(70);
            googleTabButton.setMinimumHeight(70);
        }
    }

    /**
     * On focus the button rises to elevation 6 and gets the focused style, with colors i and j
     * applied only when both are present. On focus loss it is redrawn as selected or not through
     * applyButtonState.
     */
    public final void setFilterFocusStyle(boolean hasFocus, Button tv, f_2 uiProperty) {
        if (hasFocus) {
            tv.setElevation(6);
            if (!b_2.u(uiProperty.d)) {
                h_2.g(true, tv, otUiConfig, "300", 0, false);
            } else {
                if (!b_2.u(uiProperty.i) && !b_2.u(uiProperty.j)) {
                    tv.getBackground()
                            .setTint(Color.parseColor(uiProperty.i));
                    tv.setTextColor(Color.parseColor(uiProperty.j));
                }
            }
        } else {
            tv.setElevation(0);
            // A button counts as selected when its range key is in selectedFilters and its text
            // starts with that range's letter, e.g. "G_L" selected and text starting with "G".
            boolean isSelected = isFilterSelected(tv, "A_F", "A") ||
                    isFilterSelected(tv, "G_L", "G") ||
                    isFilterSelected(tv, "M_R", "M") ||
                    isFilterSelected(tv, "S_Z", "S");
            applyButtonState(isSelected, uiProperty, tv, "300");
        }
    }

    /**
     * Three tints: filterIconProperty.i while focused, c() when unfocused with any vendor filter
     * set, and b when unfocused with none. The icon must have a drawable and each color must
     * parse.
     */
    public final void setFilterIconTint(boolean hasFocus, ImageView iv) {
        if (hasFocus) {
            iv.getDrawable().setTint(
                    Color.parseColor(otDataHolder.filterIconProperty.i));
        } else {
            if (vendorFilters != null && !vendorFilters.isEmpty()) {
                iv.getDrawable().setTint(
                        Color.parseColor(otDataHolder.filterIconProperty.c()));
            } else {
                iv.getDrawable().setTint(
                        Color.parseColor(otDataHolder.filterIconProperty.b));
            }
        }
    }

    /**
     * Same focus handling as setFilterFocusStyle but for the tabs: on focus loss the tab is
     * redrawn from its own selected flag, set by showIabVendors or loadGoogleVendors, with "3" as
     * the padding argument.
     */
    public final void setToggleStyle(boolean hasFocus, Button tv, f_2 uiProperty) {
        if (hasFocus) {
            tv.setElevation(6);
            if (!b_2.u(uiProperty.d)) {
                h_2.i(true, uiProperty, tv);
            } else {
                if (!b_2.u(uiProperty.i) && !b_2.u(uiProperty.j)) {
                    tv.getBackground()
                            .setTint(Color.parseColor(uiProperty.i));
                    tv.setTextColor(Color.parseColor(uiProperty.j));
                }
            }
        } else {
            tv.setElevation(0);
            applyButtonState(tv.isSelected(), uiProperty, tv, "3");
        }
    }

    public final boolean isFilterSelected(Button Parent, String filter, String prefix) {
        return selectedFilters.contains(filter)
                && Parent.getText().toString().startsWith(prefix);
    }

    /**
     * Selected buttons take the B.e and B.f colors and unselected ones the style's b and c(),
     * unless b_2.u(uiProperty.d) is false, in which case h_2.g draws them with the selected flag
     * as its last argument.
     */
    public final void applyButtonState(boolean isSelected, f_2 uiProperty, Button tv, String padding) {
        if (isSelected) {
            if (!b_2.u(uiProperty.d)) {
                h_2.g(false, tv, otUiConfig, padding, 0, true);
            } else {
                tv.getBackground()
                        .setTint(Color.parseColor(otUiConfig.uiProperties.B.e));
                tv.setTextColor(Color.parseColor(otUiConfig.uiProperties.B.f));
            }
        } else {
            if (!b_2.u(uiProperty.d)) {
                h_2.g(false, tv, otUiConfig, padding, 0, false);
            } else {
                tv.getBackground()
                        .setTint(Color.parseColor(uiProperty.b));
                tv.setTextColor(Color.parseColor(uiProperty.c()));
            }
        }
    }

    /**
     * Uses the given colors directly when b_2.u(uiProperties.y.d) is true; otherwise h_2.g draws
     * the button with the selected flag, and fill and text are not used.
     */
    public final void setFilterButtonStyle(Button tvView, boolean isSelected, String fill, String text) {
        if (b_2.u(otUiConfig.uiProperties.y.d)) {
            applyButtonColors(fill, text, tvView);
        } else {
            h_2.g(false, tvView, otUiConfig, "300", 0, isSelected);
        }
    }

    /**
     * A no-op unless both colors are non-null; it tints the existing background drawable, so the
     * button must have one.
     */
    public static void applyButtonColors(String fill, String text, Button tvView) {
        if (fill != null && text != null) {
            tvView.getBackground().setTint(Color.parseColor(fill));
            tvView.setTextColor(Color.parseColor(text));
        }
    }

    /**
     * Moves focus to the filter button named by lastFilterKey; any other key value leaves focus
     * where it is.
     */
    public void restoreFocus() {
        if (lastFilterKey.equals("A_F")) {
            filterAtoFButton.requestFocus();
        } else if (lastFilterKey.equals("G_L")) {
            filterGtoLButton.requestFocus();
        } else if (lastFilterKey.equals("M_R")) {
            filterMtoRButton.requestFocus();
        } else if (lastFilterKey.equals("S_Z")) {
            filterStoZButton.requestFocus();
        }
    }
}
