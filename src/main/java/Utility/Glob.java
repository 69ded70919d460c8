package Utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

/**
 * App-wide settings and the ads the screens show.
 */
public class Glob {

    /**
     * Where the app-link list is fetched from: by default a loopback address. The start and the
     * tests run the stand-in server (stubs/applinks) on a free port and point this at it.
     */
    public static String service_link = "http://127.0.0.1:8080/applist.json";

    public static String Interstitial = "google-interstitial";
    public static String fb_Intestitial = "fb-interstitial";

    public static InterstitialAd interstitial_fb;
    public static com.google.android.gms.ads.InterstitialAd interstitial_google;
    public static AdView adView;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static void AddNativeFbCode(Activity activity, LinearLayout container) {
        // The native ad stand-in never fills, so nothing goes into the container.
        new NativeAd(activity).loadAd();
    }

    public static void LoadGoogleInterstitial(Context context, String adUnitId) {
        interstitial_google = new com.google.android.gms.ads.InterstitialAd(context, adUnitId);
        interstitial_google.loadAd();
    }

    public static void LoadFBInterstitial(Context context, String placementId) {
        interstitial_fb = new InterstitialAd(context, placementId);
    }

    public static void loadGoogleBanner(Activity activity, RelativeLayout container) {
        adView = new AdView(activity);
        container.addView(adView);
        adView.loadAd();
    }
}
