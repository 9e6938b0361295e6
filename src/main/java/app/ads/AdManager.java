// A plain stand-in for the ad network, which is not rebuilt here: it only records and logs the
// ads that the app asks for.
package app.ads;

import android.content.Context;
import android.util.Log;

/**
 * Keeps only two static counters, so all instances and callers share the same totals.
 */
public class AdManager {
    public static int interstitialAds;
    public static int rewardedAds;

    public AdManager(Context context) {
    }

    public static void loadInterstitialAd() {
        // Counts each request before logging the running total, so the third call logs "(3)".
        interstitialAds++;
        Log.i("AdManager", "interstitial ad asked for (" + interstitialAds + ")");
    }

    public static void loadRewardedAd() {
        // Counted separately from interstitials, so each log line shows its own total.
        rewardedAds++;
        Log.i("AdManager", "rewarded ad asked for (" + rewardedAds + ")");
    }
}
