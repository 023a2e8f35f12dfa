/*
 * Gson model wrapping a Card whose status string is compared against two sets of codes: plain
 * words such as ACTIVE and BLOCKED, and abbreviated CRD_ codes. Every check needs a non-null card
 * and status, or it throws NullPointerException.
 */
package one.adastra.sodexo.card.fragment.card.model;

import androidx.annotation.Keep;

import app.error.Card;

import com.google.gson.annotations.SerializedName;

@Keep
public class CardInfo {
    @SerializedName("card")
    private Card card;

    /**
     * Plain-word statuses, matched by isActive, isBlocked, isClosing and isClosed.
     */
    public static final String ACTIVE = "ACTIVE";
    public static final String BLOCKED = "BLOCKED";
    public static final String CLOSING = "CLOSING";
    public static final String CLOSED = "CLOSED";

    /**
     * Abbreviated card codes, separate from the plain words: a status of CRD_ACT makes isActive
     * false but isCardActive and isActiveOrNotActivated true.
     */
    public static final String CARD_NOT_ACTIVATED = "CRD_NOT_ACT";
    public static final String CARD_ACTIVE = "CRD_ACT";
    public static final String CARD_CANCELED = "CRD_CANC";
    public static final String CARD_EXPIRED = "CRD_EXP";

    public static final String CARD_BLOCKED_TEMPORARILY = "CRD_BLK_TMP";
    public static final String CARD_MANUFACTURED = "CRD_MNF";
    public static final String CARD_NOT_MANUFACTURED = "CRD_NOT_MNF";
    public static final String CARD_IN_PRODUCTION = "CRD_IN_PRD";

    public Card getCard() {
        return card;
    }

    public boolean isActive() {
        // Exact, case-sensitive match, so a status of active returns false.
        return card.getStatus().equals(ACTIVE);
    }

    /**
     * Checks if Card is in CARD_ACTIVE or CARD_NOT_ACTIVATED state
     *
     * @return true when the state is CARD_ACTIVE or CARD_NOT_ACTIVATED, false otherwise
     */
    public boolean isActiveOrNotActivated() {
        String cardState = card.getStatus();

        return cardState.equals(CARD_NOT_ACTIVATED) || cardState.equals(CARD_ACTIVE);
    }

    public boolean isBlocked() {
        return card.getStatus().equals(BLOCKED);
    }

    public boolean isCardActive() {
        return card.getStatus().equals(CARD_ACTIVE);
    }

    public boolean isBlockedTemporarily() {
        return card.getStatus().equals(CARD_BLOCKED_TEMPORARILY);
    }

    public boolean isClosing() {
        return card.getStatus().equals(CLOSING);
    }

    public boolean isClosed() {
        return card.getStatus().equals(CLOSED);
    }
}
