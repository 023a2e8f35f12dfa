// Stand-in for the Places SDK: the registry serves it only with a Compose/Glide/Kotlin 2.4 closure that this
// build can't take (README, "Stand-ins"). Only the members the app calls; there is no place search here.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
