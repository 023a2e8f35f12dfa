/*
 * Base for classes that keep values in private SharedPreferences files obtained from the
 * Application instance. Subclasses name their default file through getPreferencesName, and the For
 * variants reach any other file by name. Each call fetches the preferences again instead of
 * caching them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import one.adastra.sodexo.application.Application;

public abstract class PreferencesStore {
    /**
     * Reports whether the key exists in the default file, whatever its stored value.
     */
    protected boolean hasKey(String str) {
        return getPreferences().contains(str);
    }

    protected SharedPreferences.Editor getEditor() {
        return getEditorFor(getPreferencesName());
    }

    /**
     * Each call returns a new editor, whose changes take effect only after apply or commit.
     */
    protected SharedPreferences.Editor getEditorFor(String str) {
        return getPreferencesFor(str).edit();
    }

    protected abstract String getPreferencesName();

    protected SharedPreferences getPreferences() {
        return getPreferencesFor(getPreferencesName());
    }

    protected SharedPreferences getPreferencesFor(String str) {
        return Application.getInstance().getSharedPreferences(str, Context.MODE_PRIVATE);
    }
}
