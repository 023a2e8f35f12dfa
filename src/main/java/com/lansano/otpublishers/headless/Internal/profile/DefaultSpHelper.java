/*
 * Moves consent-related preference keys between the app's default SharedPreferences and a
 * per-profile SharedPreferences file. backupDefaultData copies the fixed IAB key set plus the GPP
 * keys from the default store into the profile file derived from the profile id, and can also
 * stage their removal from the default store. restoreDefaultData copies them back the other way
 * and removes nothing. Both find the profile file the same way: lowercase the id, hash it through
 * ProfileSpHelper, and append the hash to a fixed file-name prefix. copyIabKeys and copyGppKeys
 * only stage puts and removes on editors the caller supplies, and nothing is written until the
 * caller applies them.
 */
package com.lansano.otpublishers.headless.Internal.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lansano.otpublishers.headless.Internal.InternalUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.gpp.GppDataStorage;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only a Context; every call builds its own SharedPreferences, editors and helper objects,
 * so instances keep no other state between calls.
 */
public class DefaultSpHelper {
    /**
     * Every method passes this to PreferenceManager, getSharedPreferences, ProfileSpHelper or
     * GppDataStorage to reach the stores it copies between.
     */
    public final Context context;

    public DefaultSpHelper(final Context context) {
        this.context = context;
    }

    /**
     * Copies consent keys from the profile file back into the default preferences, but only when
     * returningToDefault is true; otherwise it does nothing. Keys absent from the profile file
     * leave the default store's existing values untouched. The profile file itself is not changed,
     * because no removal editor is passed.
     */
    public void restoreDefaultData(String previousActiveProfileId, boolean returningToDefault) {
        if (returningToDefault) {
            OTLogger.a(3, "DefaultSPHelper", "Restore of default shared preference data, profile id = " + previousActiveProfileId);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Lowercasing with a fixed locale gives the same file name that backupDefaultData
            // derives for the same id, whatever its case or the device locale, so "ABC" and "abc"
            // map to one file. There is no null check here, so a null id throws; restoreDataSafely
            // catches that.
            String profileIdHash = previousActiveProfileId.toLowerCase(Locale.US);
            ProfileSpHelper profileSpHelper = new ProfileSpHelper(context);
            String profileHashed = profileSpHelper.hashProfileId(profileIdHash);
            SharedPreferences profileSP = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + profileHashed, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            // A null third editor means values are copied but nothing is staged for removal from
            // the profile file.
            copyIabKeys(profileSP, editor, null);
            copyGppKeys(profileSP, editor, null);
            // apply writes all staged puts together and asynchronously; until it runs, the default
            // store still holds its old values.
            editor.apply();
        }
    }

    /**
     * Copies consent keys from the default preferences into the active profile's file, and with
     * clearDefault also removes those keys from the default store. Nothing happens for a null or
     * empty id, or when isMultiProfile is false.
     */
    public void backupDefaultData(String currentActiveProfileId, boolean isMultiProfile, boolean clearDefault) {
        if (currentActiveProfileId == null || InternalUtils.isNullOrEmpty(currentActiveProfileId)) {
            OTLogger.a(3, "DefaultSPHelper", "backupData called with empty currentActiveProfileId, back up failed.");
            return;
        }
        if (isMultiProfile) {
            OTLogger.a(3, "DefaultSPHelper", "Taking backup of default shared preference data, profile id = " + currentActiveProfileId);
            OTLogger.a(3, "DefaultSPHelper", "Clearing default shared preference keys after the back up completes. Flag = " + clearDefault);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String profileIdHash = currentActiveProfileId.toLowerCase(Locale.US);
            ProfileSpHelper profileSpHelper = new ProfileSpHelper(context);
            String profileHashed = profileSpHelper.hashProfileId(profileIdHash);
            SharedPreferences profileSP = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + profileHashed, Context.MODE_PRIVATE);
            // Writes go to the profile file and reads come from the default store, the reverse of
            // restoreDefaultData.
            SharedPreferences.Editor editor = profileSP.edit();
            SharedPreferences.Editor clearSharedPreferenceKeysEditor = null;

            // The removal editor exists only when clearDefault is set; copyIabKeys treats a null
            // editor as copy-without-removing.
            if (clearDefault) {
                clearSharedPreferenceKeysEditor = defaultSharedPreferences.edit();
            }

            // Copy data
            copyIabKeys(defaultSharedPreferences, editor, clearSharedPreferenceKeysEditor);
            // Removals are only staged on a separate editor, so copyIabKeys reads every value from
            // the still unchanged default store. Applying this editor first queues the profile
            // writes ahead of the removals.
            editor.apply();

            if (clearSharedPreferenceKeysEditor != null) {
                clearSharedPreferenceKeysEditor.apply();
            }
        }
    }

    /**
     * Stages a copy of each known IAB key found in fromPrefs onto toPrefsEditor, keeping its
     * stored type, and stages its removal from the source when fromPrefsEditor is non-null. Keys
     * missing from fromPrefs are skipped, so the target keeps any value it already had for them.
     * The -1 and empty-string defaults are never used, because each read is guarded by contains. A
     * key stored under a different type than the one read here makes getInt or getString throw
     * ClassCastException, which only the Safely wrappers catch.
     */
    public final void copyIabKeys(SharedPreferences fromPrefs, SharedPreferences.Editor toPrefsEditor, SharedPreferences.Editor fromPrefsEditor) {
        final String IABUSPRIVACY_STRING = "IABUSPrivacy_String";
        final String IABTCF_CMPSDKID = "IABTCF_CmpSdkID";
        final String IABTCF_CMPSDKVERSION = "IABTCF_CmpSdkVersion";
        final String IABTCF_POLICYVERSION = "IABTCF_PolicyVersion";
        final String IABTCF_GDPRAPPLIES = "IABTCF_gdprApplies";
        final String IABTCF_PURPOSEONETREATMENT = "IABTCF_PurposeOneTreatment";
        final String IABTCF_PUBLISHERCC = "IABTCF_PublisherCC";
        final String IABTCF_TCSTRING = "IABTCF_TCString";
        final String IABTCF_VENDORCONSENTS = "IABTCF_VendorConsents";
        final String IABTCF_VENDORLEGITIMATEINTERESTS = "IABTCF_VendorLegitimateInterests";
        final String IABTCF_PURPOSECONSENTS = "IABTCF_PurposeConsents";
        final String IABTCF_PURPOSELEGITIMATEINTERESTS = "IABTCF_PurposeLegitimateInterests";
        final String IABTCF_SPECIALFEATURESOPTINS = "IABTCF_SpecialFeaturesOptIns";
        final String IABTCF_PUBLISHERCONSENT = "IABTCF_PublisherConsent";
        final String IABTCF_PUBLISHERLEGITIMATEINTERESTS = "IABTCF_PublisherLegitimateInterests";
        final String IABTCF_PUBLISHERCUSTOMPURPOSESCONSENT = "IABTCF_PublisherCustomPurposesConsents";
        final String IABTCF_PUBLISHERCUSTOMPURPOSESLEGITIMATEINTERESTS = "IABTCF_PublisherCustomPurposesLegitimateInterests";
        final String IABTCF_ADDTLCONSENT = "IABTCF_AddtlConsent";
        final String IABTCF_USENONSTANDARDSTACKS = "IABTCF_UseNonStandardStacks";
        final String IABTCF_USENONSTANDARDTEXTS = "IABTCF_UseNonStandardTexts";

        if (fromPrefs.contains(IABUSPRIVACY_STRING)) {
            String iabUsPrivacyString = fromPrefs.getString(IABUSPRIVACY_STRING, "");
            toPrefsEditor.putString(IABUSPRIVACY_STRING, iabUsPrivacyString);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABUSPRIVACY_STRING);
            }
        }

        // Integer-valued keys are read with getInt and written with putInt, so the target keeps
        // the same type the source used.
        if (fromPrefs.contains(IABTCF_CMPSDKID)) {
            int iabtcf_cmpSdkId = fromPrefs.getInt(IABTCF_CMPSDKID, -1);
            toPrefsEditor.putInt(IABTCF_CMPSDKID, iabtcf_cmpSdkId);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_CMPSDKID);
            }
        }

        if (fromPrefs.contains(IABTCF_CMPSDKVERSION)) {
            int iabtcf_cmpSdkVersion = fromPrefs.getInt(IABTCF_CMPSDKVERSION, -1);
            toPrefsEditor.putInt(IABTCF_CMPSDKVERSION, iabtcf_cmpSdkVersion);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_CMPSDKVERSION);
            }
        }

        if (fromPrefs.contains(IABTCF_POLICYVERSION)) {
            int iabtcf_policyVersion = fromPrefs.getInt(IABTCF_POLICYVERSION, -1);
            toPrefsEditor.putInt(IABTCF_POLICYVERSION, iabtcf_policyVersion);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_POLICYVERSION);
            }
        }

        if (fromPrefs.contains(IABTCF_GDPRAPPLIES)) {
            int iabtcf_gdprApplies = fromPrefs.getInt(IABTCF_GDPRAPPLIES, -1);
            toPrefsEditor.putInt(IABTCF_GDPRAPPLIES, iabtcf_gdprApplies);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_GDPRAPPLIES);
            }
        }

        if (fromPrefs.contains(IABTCF_PURPOSEONETREATMENT)) {
            int iabtcf_purposeOneTreatment = fromPrefs.getInt(IABTCF_PURPOSEONETREATMENT, -1);
            toPrefsEditor.putInt(IABTCF_PURPOSEONETREATMENT, iabtcf_purposeOneTreatment);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PURPOSEONETREATMENT);
            }
        }

        if (fromPrefs.contains(IABTCF_PUBLISHERCC)) {
            String iabtcf_publisherCC = fromPrefs.getString(IABTCF_PUBLISHERCC, "");
            toPrefsEditor.putString(IABTCF_PUBLISHERCC, iabtcf_publisherCC);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PUBLISHERCC);
            }
        }

        if (fromPrefs.contains(IABTCF_PUBLISHERCC)) {
            String iabtcf_publisherCC = fromPrefs.getString(IABTCF_PUBLISHERCC, "");
            toPrefsEditor.putString(IABTCF_PUBLISHERCC, iabtcf_publisherCC);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PUBLISHERCC);
            }
        }

        if (fromPrefs.contains(IABTCF_TCSTRING)) {
            String iabTcfTcString = fromPrefs.getString(IABTCF_TCSTRING, "");
            toPrefsEditor.putString(IABTCF_TCSTRING, iabTcfTcString);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_TCSTRING);
            }
        }

        if (fromPrefs.contains(IABTCF_VENDORCONSENTS)) {
            String iabTcfVendorConsents = fromPrefs.getString(IABTCF_VENDORCONSENTS, "");
            toPrefsEditor.putString(IABTCF_VENDORCONSENTS, iabTcfVendorConsents);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_VENDORCONSENTS);
            }
        }

        if (fromPrefs.contains(IABTCF_VENDORLEGITIMATEINTERESTS)) {
            String iabTcfVendorLI = fromPrefs.getString(IABTCF_VENDORLEGITIMATEINTERESTS, "");
            toPrefsEditor.putString(IABTCF_VENDORLEGITIMATEINTERESTS, iabTcfVendorLI);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_VENDORLEGITIMATEINTERESTS);
            }
        }

        if (fromPrefs.contains(IABTCF_PURPOSECONSENTS)) {
            String iabTcfPurposeConsents = fromPrefs.getString(IABTCF_PURPOSECONSENTS, "");
            toPrefsEditor.putString(IABTCF_PURPOSECONSENTS, iabTcfPurposeConsents);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PURPOSECONSENTS);
            }
        }

        if (fromPrefs.contains(IABTCF_PURPOSELEGITIMATEINTERESTS)) {
            String iabTcfPurposeLI = fromPrefs.getString(IABTCF_PURPOSELEGITIMATEINTERESTS, "");
            toPrefsEditor.putString(IABTCF_PURPOSELEGITIMATEINTERESTS, iabTcfPurposeLI);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PURPOSELEGITIMATEINTERESTS);
            }
        }

        if (fromPrefs.contains(IABTCF_SPECIALFEATURESOPTINS)) {
            String iabTcfSpecialFeaturesOptIns = fromPrefs.getString(IABTCF_SPECIALFEATURESOPTINS, "");
            toPrefsEditor.putString(IABTCF_SPECIALFEATURESOPTINS, iabTcfSpecialFeaturesOptIns);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_SPECIALFEATURESOPTINS);
            }
        }

        if (fromPrefs.contains(IABTCF_PUBLISHERCONSENT)) {
            String iabtcfPublisherConsent = fromPrefs.getString(IABTCF_PUBLISHERCONSENT, "");
            toPrefsEditor.putString(IABTCF_PUBLISHERCONSENT, iabtcfPublisherConsent);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PUBLISHERCONSENT);
            }
        }

        if (fromPrefs.contains(IABTCF_PUBLISHERLEGITIMATEINTERESTS)) {
            String iabtcfPublisherLegitimateInterests = fromPrefs.getString(IABTCF_PUBLISHERLEGITIMATEINTERESTS, "");
            toPrefsEditor.putString(IABTCF_PUBLISHERLEGITIMATEINTERESTS, iabtcfPublisherLegitimateInterests);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PUBLISHERLEGITIMATEINTERESTS);
            }
        }

        if (fromPrefs.contains(IABTCF_PUBLISHERCUSTOMPURPOSESCONSENT)) {
            String iabtcfPublisherCustomPurposesConsents = fromPrefs.getString(IABTCF_PUBLISHERCUSTOMPURPOSESCONSENT, "");
            toPrefsEditor.putString(IABTCF_PUBLISHERCUSTOMPURPOSESCONSENT, iabtcfPublisherCustomPurposesConsents);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PUBLISHERCUSTOMPURPOSESCONSENT);
            }
        }

        if (fromPrefs.contains(IABTCF_PUBLISHERCUSTOMPURPOSESLEGITIMATEINTERESTS)) {
            String iabtcfPublisherCustomPurposesLIs = fromPrefs.getString(IABTCF_PUBLISHERCUSTOMPURPOSESLEGITIMATEINTERESTS, "");
            toPrefsEditor.putString(IABTCF_PUBLISHERCUSTOMPURPOSESLEGITIMATEINTERESTS, iabtcfPublisherCustomPurposesLIs);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_PUBLISHERCUSTOMPURPOSESLEGITIMATEINTERESTS);
            }
        }

        if (fromPrefs.contains(IABTCF_ADDTLCONSENT)) {
            String iabtcfPublisherAddtlConsent = fromPrefs.getString(IABTCF_ADDTLCONSENT, "");
            toPrefsEditor.putString(IABTCF_ADDTLCONSENT, iabtcfPublisherAddtlConsent);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_ADDTLCONSENT);
            }
        }

        // Publisher restriction keys carry a numeric suffix; the loop builds suffixes 1 through
        // 11, e.g. i = 3 gives "IABTCF_PublisherRestrictions3". Suffixes outside that range are
        // not copied.
        for (int i = 1; i <= 11; i++) {
            final String IABTCF_PUBLISHER_RESTRICTIONS = "IABTCF_PublisherRestrictions";
            String key = IABTCF_PUBLISHER_RESTRICTIONS + i;
            if (fromPrefs.contains(key)) {
                String iabTcfPublisherRestrictions = fromPrefs.getString(key, "");
                toPrefsEditor.putString(key, iabTcfPublisherRestrictions);
                if (fromPrefsEditor != null) {
                    fromPrefsEditor.remove(key);
                }
            }
        }

        // Passing the same editors puts the GPP keys into the same write and the same removal as
        // the IAB keys.
        copyGppKeys(fromPrefs, toPrefsEditor, fromPrefsEditor);

        if (fromPrefs.contains(IABTCF_USENONSTANDARDSTACKS)) {
            int iabtcfUseNonStandardStacks = fromPrefs.getInt(IABTCF_USENONSTANDARDSTACKS, -1);
            toPrefsEditor.putInt(IABTCF_USENONSTANDARDSTACKS, iabtcfUseNonStandardStacks);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_USENONSTANDARDSTACKS);
            }
        }

        if (fromPrefs.contains(IABTCF_USENONSTANDARDTEXTS)) {
            int iabtcfUseNonStandardTexts = fromPrefs.getInt(IABTCF_USENONSTANDARDTEXTS, -1);
            toPrefsEditor.putInt(IABTCF_USENONSTANDARDTEXTS, iabtcfUseNonStandardTexts);
            if (fromPrefsEditor != null) {
                fromPrefsEditor.remove(IABTCF_USENONSTANDARDTEXTS);
            }
        }
    }

    /**
     * Copies every key listed in GppDataStorage's keyTypes map whose type is TYPE_INT or
     * TYPE_STRING, using the matching getter and putter; keys with any other type or a null type
     * are ignored. The map comes from a new GppDataStorage on each call, so the keys copied are
     * whatever that storage reports at that moment.
     */
    public final void copyGppKeys(SharedPreferences fromPrefs, SharedPreferences.Editor toPrefsEditor, SharedPreferences.Editor fromPrefsEditor) {
        Map<String, Integer> gppKeyTypes = new GppDataStorage(context).keyTypes;

        // An empty map means there is nothing to copy, and no editor is touched.
        if (gppKeyTypes.keySet().isEmpty()) {
            //no keys stored
            return;
        }

        Integer typeValue;

        for (String strKey : gppKeyTypes.keySet()) {

            // Null or empty names are skipped before any lookup or contains call.
            if (InternalUtils.isNullOrEmpty(strKey)) {
                continue;
            }

            typeValue = gppKeyTypes.get(strKey);
            // Objects.equals tolerates a null type from the map, which then matches neither
            // branch.
            if (Objects.equals(typeValue, GppDataStorage.TYPE_INT)) {
                if (fromPrefs.contains(strKey)) {
                    int keyVal = fromPrefs.getInt(strKey, -1);
                    toPrefsEditor.putInt(strKey, keyVal);
                    if (fromPrefsEditor != null) {
                        fromPrefsEditor.remove(strKey);
                    }
                }
            } else if (Objects.equals(typeValue, GppDataStorage.TYPE_STRING)) {
                if (fromPrefs.contains(strKey)) {
                    String stringVal = fromPrefs.getString(strKey, "");
                    toPrefsEditor.putString(strKey, stringVal);
                    if (fromPrefsEditor != null) {
                        fromPrefsEditor.remove(strKey);
                    }
                }
            }
        }
    }

    /**
     * Wraps restoreDefaultData so that any exception, such as a null id or a type mismatch in a
     * stored key, is logged rather than thrown. If the throw happens before apply, the staged
     * edits are dropped and the default store is left unchanged.
     */
    public void restoreDataSafely(String previousActiveProfileId, boolean returningToDefault) {
        try {
            restoreDefaultData(previousActiveProfileId, returningToDefault);
        } catch (Exception e) {
            OTLogger.a(6, "OTSDKExceptions", "Error on restoreDataWithExceptionHandling,Error = " + e.getMessage());
        }
    }

    /**
     * Wraps backupDefaultData the same way. If copying throws, neither the profile writes nor the
     * default-store removals are applied, so the default data stays as it was.
     */
    public void backupDataSafely(String currentActiveProfileId, boolean isMultiProfile, boolean clearDefault) {
        try {
            backupDefaultData(currentActiveProfileId, isMultiProfile, clearDefault);
        } catch (Exception e) {
            OTLogger.a(6, "OTSDKExceptions", "Error on backupDataWithExceptionHandling,Error = " + e.getMessage());
        }
    }
}
