/*
 * Holds app-wide static settings: ad placement identifiers, a developer page link, attribution and
 * privacy-policy text, and the isActive_adMob flag.
 */
package pop.wifi.hackprank;

public class PrankPhone_Const {


    /**
     * These fields are public, static and not final, so any class can read them or reassign them
     * at runtime.
     */
    public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_NATIVE_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Demo+Publisher";
    /**
     * THEMES_BY and PRIVACY_POLICY hold anchor-tag markup with display text, while PRIVACY_POLICY2
     * holds only the plain address.
     */
    public static String THEMES_BY = "<http://demopublisher.example/2017/03/privacy-policy.html'>Themes by Demo Publisher</a>";
    public static String PRIVACY_POLICY = "<http://demopublisher.example/2017/03/privacy-policy.html'>Ads by  Demo Publisher</a>";
    public static String PRIVACY_POLICY2 = "http://demopublisher.example/2017/03/privacy-policy.html";

    public static boolean isActive_adMob = true;


}
