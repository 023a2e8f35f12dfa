// Stand-in for the consent SDK (no registry serves it; README, "Stand-ins"): only the members the app calls.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    public static final int SHOW_BANNER = 1;

    private final int reason;

    public OTUIDisplayReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "OTUIDisplayReason{" + reason + "}";
    }
}
