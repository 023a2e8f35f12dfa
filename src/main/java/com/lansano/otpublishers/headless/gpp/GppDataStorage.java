/*
 * Keeps GPP values in shared preferences under a fixed set of keys, each tagged in keyTypes as an
 * int or a string. The constructor opens the storage and fills keyTypes. saveGppData writes the
 * header values, saveJsonValue copies single values in from JSON, addToJson moves each stored
 * typed value into a JSONObject and deletes it, and clearStoredKeys deletes them all. Which
 * non-standard key is tracked is decided when initKeyTypes runs, from the ConsentPreferences
 * setting at that moment.
 */
package com.lansano.otpublishers.headless.gpp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lansano.otpublishers.headless.Internal.InternalUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.ConsentPreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPrefsStorage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GppDataStorage {

    /**
     * These are only tags: addToJson compares them with equals to choose getInt or getString, so
     * what matters is that the two differ.
     */
    public static final Integer TYPE_INT = 10;
    public static final Integer TYPE_STRING = 30;

    /**
     * Maps each preference key to its type tag; HashMap iteration order is unspecified, so
     * addToJson and clearStoredKeys visit keys in no fixed order.
     */
    public Map<String, Integer> keyTypes = new HashMap<>();

    public SharedPrefsStorage preferences;
    public Context context;

    /**
     * Default constructor.
     *
     * @param context across the app.
     */
    public GppDataStorage(@NonNull Context context) {
        preferences = new SharedPrefsStorage(context);
        // context must be assigned before initKeyTypes runs, because it builds ConsentPreferences
        // from this field to pick the non-standard key.
        this.context = context;
        initKeyTypes();
    }

    /**
     * Removes each of the keys in the keyType map from the shared preferences object.
     */
    public void clearStoredKeys() {
        // Refills the map if it was emptied, so the full key set is still removed; the second
        // check returns early only if it stays empty.
        if (keyTypes.isEmpty()) {
            initKeyTypes();
        }
        if (keyTypes.keySet().isEmpty()) {
            return;
        }
        for (String key : keyTypes.keySet()) {
            if (!InternalUtils.isNullOrEmpty(key)) {
                preferences.remove(key);
            }
        }
    }

    /**
     * Saves the provided Gpp data string to the default share preferences.
     * This includes IABGPP_HDR_GppString, IABGPP_HDR_Version, IABGPP_HDR_Sections and IABGPP_GppSID
     *
     * @param gppDataString   The GPP data to be saved.
     * @param gppSectionIds   the available Section Ids for the user's region
     * @param currentSection  the current Section Id for the user's region
     */
    public void saveGppData(@NonNull String gppDataString, @NonNull String gppSectionIds,
            @NonNull String currentSection) {
        OTLogger.log(3, "GppDataStorage", "Saving Gpp data to default Shared Preferences");
        OTLogger.log(3, "OneTrust", "Gpp string: " + gppDataString);
        // Each key gets its own edit and apply, so the four values are written as separate commits
        // rather than one batch.
        preferences.sharedPreferences.edit().putString("IABGPP_HDR_GppString", gppDataString).apply();

        // The version is always 1 regardless of the GPP string, and is stored as an int to match
        // its TYPE_INT tag, so addToJson reads it with getInt.
        int gppVersion = 1;
        OTLogger.log(3, "GppDataStorage", "Gpp version: " + gppVersion);
        preferences.sharedPreferences.edit().putInt("IABGPP_HDR_Version", gppVersion).apply();

        OTLogger.log(3, "GppDataStorage", "Gpp Section Ids: " + gppSectionIds);
        preferences.sharedPreferences.edit().putString("IABGPP_HDR_Sections", gppSectionIds).apply();

        OTLogger.log(3, "GppDataStorage", "Gpp current region section id: " + currentSection);
        preferences.sharedPreferences.edit().putString("IABGPP_GppSID", currentSection).apply();
    }

    /**
     * Adds only keys present in preferences, reading each by its tag, and removes every listed key
     * afterwards whether present or not, so a second call adds nothing until values are saved
     * again. Example: with only IABGPP_HDR_GppString and IABGPP_HDR_Version stored, the object
     * gains those two entries and both are deleted. If put throws, the loop stops and keys not yet
     * reached stay stored.
     */
    public final void addToJson(@NonNull JSONObject jsonObject) throws JSONException {
        for (String key : keyTypes.keySet()) {
            if (InternalUtils.isNullOrEmpty(key)) {
                continue;
            }
            Integer type = keyTypes.get(key);
            if (TYPE_INT.equals(type) && preferences.sharedPreferences.contains(key)) {
                jsonObject.put(key, preferences.getInt(key));
            }
            if (TYPE_STRING.equals(type) && preferences.sharedPreferences.contains(key)) {
                jsonObject.put(key, preferences.getString(key));
            }
            //The value is 'consumed' after adding it to the jsonObject
            preferences.remove(key);
        }
    }

    /**
     * Writes the value as a string via optString, so a number in the JSON is stored as its text;
     * nothing is written when the object lacks the key.
     */
    public final void saveJsonValue(@NonNull JSONObject jsonObject, @NonNull String key) {
        if (jsonObject.has(key)) {
            preferences.sharedPreferences.edit().putString(key, jsonObject.optString(key)).apply();
        }
    }

    /**
     * Uses put, so calling this again overwrites tags rather than adding duplicate entries.
     */
    public final void initKeyTypes() {
        //Store the type of each key
        keyTypes.put("IABGPP_HDR_GppString", TYPE_STRING);
        keyTypes.put("IABGPP_HDR_Version", TYPE_INT);
        keyTypes.put("IABGPP_HDR_Sections", TYPE_STRING);
        keyTypes.put("IABGPP_GppSID", TYPE_STRING);

        keyTypes.put("IABGPP_2_String", TYPE_STRING);

        keyTypes.put("IABGPP_6_String", TYPE_STRING);

        keyTypes.put("IABGPP_7_String", TYPE_STRING);

        keyTypes.put("IABGPP_8_String", TYPE_STRING);

        keyTypes.put("IABGPP_9_String", TYPE_STRING);

        keyTypes.put("IABGPP_10_String", TYPE_STRING);

        keyTypes.put("IABGPP_12_String", TYPE_STRING);

        keyTypes.put("IABGPP_11_String", TYPE_STRING);

        keyTypes.put("IABGPP_TCFEU2_CmpSdkID", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_CmpSdkVersion", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_PolicyVersion", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_gdprApplies", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_PublisherCC", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeOneTreatment", TYPE_INT);

        // Only one of the two non-standard keys is added per run, chosen from ConsentPreferences
        // each time this method runs.
        if (new ConsentPreferences(context).useNonStandardTexts()) {
            keyTypes.put("IABGPP_TCFEU2_UseNonStandardTexts", TYPE_INT);

        } else {
            keyTypes.put("IABGPP_TCFEU2_UseNonStandardStacks", TYPE_INT);
        }

        keyTypes.put("IABGPP_TCFEU2_VendorConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_VendorLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherConsent", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions1", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions2", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions3", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions4", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions5", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions6", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions7", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions8", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions9", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions10", TYPE_STRING);

        keyTypes.put("IABGPP_USP1_Version", TYPE_INT);
        keyTypes.put("IABGPP_USP1_Notice", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_OptOut", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_LSPACovered", TYPE_STRING);
    }

}
