/*
 * Pairs one view with a string-keyed map of captured values and a list of transitions. Two
 * instances are equal when they refer to the very same view object and their maps hold equal
 * entries. The transition list plays no part in equality or hashing.
 */
package app.transition;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {

    public final Map<String, Object>    values = new HashMap<String, Object>();
    public View                         view;
    final ArrayList<Transition>         targetedTransitions = new ArrayList<Transition>();

    @Deprecated
    public TransitionValues() { }

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {

        // view の判定
        // Map の判定

        return other instanceof TransitionValues && view == ((TransitionValues)other).view &&
                values.equals(((TransitionValues)other).values);
    }

    /**
     * Combines the view and map hashes using the factor 31. This matches equals, which compares
     * exactly those two parts.
     */
    @Override
    public int hashCode() {

        // view の hashCode + values の hashCode

        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {

        // パラメーター

        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";

        // values

        for (String name : values.keySet()) {
            // HashMap keeps no fixed key order, so the entries may print in a different order from
            // the one they were inserted in.
            returnValue += "    " + name + ": " + values.get(name) + "\n";
        }

        return returnValue;
    }
}
