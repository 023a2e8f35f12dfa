/*
 * Declares object identifier constants as interface fields, which makes each one implicitly
 * public, static and final. Some are standalone roots; the rest are derived with branch, which
 * appends the given dotted arcs to a parent's arcs. For example, oidFifth1_1 is oidFifth followed
 * by the arcs 1, 1 and 1.
 */
package app.crypto.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidRegistry {

    /**
     * Interface constants are initialized top to bottom, so each parent such as this one is
     * declared above the branches built from it.
     */
    ASN1ObjectIdentifier oidRoot = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidRoot1 = oidRoot.branch("1");
    ASN1ObjectIdentifier oidRoot2 = oidRoot.branch("2");
    ASN1ObjectIdentifier oidRoot3 = oidRoot.branch("3");
    ASN1ObjectIdentifier oidRoot4 = oidRoot.branch("4");
    ASN1ObjectIdentifier oidRoot7 = oidRoot.branch("7");
    ASN1ObjectIdentifier oidRoot8 = oidRoot.branch("8");
    ASN1ObjectIdentifier oidRoot12 = oidRoot.branch("12");
    ASN1ObjectIdentifier oidRoot13 = oidRoot.branch("13");

    ASN1ObjectIdentifier oidBase = new ASN1ObjectIdentifier("");

    /**
     * A branch string may hold several arcs at once: this one adds 6 and then 3 below oidBase.
     */
    ASN1ObjectIdentifier oidBase6_3 = oidBase.branch("6.3");
    ASN1ObjectIdentifier oidBase6_9 = oidBase.branch("6.9");
    ASN1ObjectIdentifier oidBase6_11 = oidBase.branch("6.11");
    ASN1ObjectIdentifier oidBase6_13 = oidBase.branch("6.13");
    ASN1ObjectIdentifier oidBase6_15 = oidBase.branch("6.15");
    ASN1ObjectIdentifier oidBase8_1 = oidBase.branch("8.1");

    ASN1ObjectIdentifier oidAlt = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidAlt1_9_4_1 = oidAlt.branch("1.9.4.1");
    ASN1ObjectIdentifier oidSecond = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidSecond65_0 = oidSecond.branch("65.0");
    ASN1ObjectIdentifier oidSecond66_10 = oidSecond.branch("66.10");
    ASN1ObjectIdentifier oidThird = new ASN1ObjectIdentifier("");

    ASN1ObjectIdentifier oidFourth = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidFifth = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidFifth1 = oidFifth.branch("1");
    /**
     * Chained from oidFifth1 rather than oidFifth, so this adds three arcs below oidFifth in
     * total.
     */
    ASN1ObjectIdentifier oidFifth1_1 = oidFifth1.branch("1.1");
    ASN1ObjectIdentifier oidFifth1_2 = oidFifth1.branch("1.2");
    ASN1ObjectIdentifier oidFifth1_3 = oidFifth1.branch("1.3");
    ASN1ObjectIdentifier oidFifth1_4 = oidFifth1.branch("1.4");
    ASN1ObjectIdentifier oidSixth = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidSixth1_5 = oidSixth.branch("1.5");
    ASN1ObjectIdentifier oidSixth1_8 = oidSixth.branch("1.8");
    ASN1ObjectIdentifier oidSixth1_12 = oidSixth.branch("1.12");
    ASN1ObjectIdentifier oidSixth1_16 = oidSixth.branch("1.16");
    ASN1ObjectIdentifier oidSixth2_4 = oidSixth.branch("2.4");
    ASN1ObjectIdentifier oidSixth2_5 = oidSixth.branch("2.5");
    ASN1ObjectIdentifier oidSixth2_7 = oidSixth.branch("2.7");
    ASN1ObjectIdentifier oidSixth2_8 = oidSixth.branch("2.8");
    ASN1ObjectIdentifier oidSixth3 = oidSixth.branch("3");
    /**
     * Adds the single arc 8 under oidSixth3, giving oidSixth followed by 3 and 8.
     */
    ASN1ObjectIdentifier oidSixth3_8 = oidSixth3.branch("8");
    ASN1ObjectIdentifier oidSeventh = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidEighth = new ASN1ObjectIdentifier("");
    /**
     * Used by both composite key classes as the algorithm identifier of their encodings.
     */
    ASN1ObjectIdentifier oidNinth = new ASN1ObjectIdentifier("");
    ASN1ObjectIdentifier oidTenth = new ASN1ObjectIdentifier("");

}
