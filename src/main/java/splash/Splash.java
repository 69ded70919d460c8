/*
 * Runs the app's start screen: it wires the start, creations and rate buttons, asks for camera,
 * audio and storage permissions, and fills a grid with promoted apps fetched as JSON from
 * Glob.service_link. onCreate calls startAppLoading, which starts an AppListLoader, shows the copy
 * cached in default SharedPreferences when offline, or reuses the static appList, and then
 * registers a NetworkChangeReceiver. When the network comes back the receiver calls
 * scheduleAppLoad, which waits four seconds and loads again only if appsFetched is still false.
 * The static appList and moreAppList are shared by every loader and by the grid's click handler,
 * so each loader clears them before filling them.
 */
package splash;

import Utility.Glob;
import Utility.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppAdapter;
import unnamed.AppConfig;
import unnamed.AppItem;
import unnamed.GalleryImage;
import unnamed.ImagePicker;
import unnamed.JsonFetcher;

import videomedia.birthdayphotovideo.Arrange_Activity;
import videomedia.birthdayphotovideo.MainApplication;
import videomedia.birthdayphotovideo.R;

public class Splash extends Activity {
    private AppAdapter appAdapter;
    private ImageView creationButton;
    GridView gridView;
    private ImageView rateButton;
    private ImageView startButton;
    /**
     * Static, so a list fetched earlier in the same process is still here when the activity is
     * created again; startAppLoading then shows it instead of fetching.
     */
    public static ArrayList<AppItem> appList = new ArrayList();
    public static ArrayList<AppItem> moreAppList = new ArrayList();
    /**
     * Keys read by parseApps: the response's array sits under dataKey, and each entry must hold
     * string values under the four keys that follow.
     */
    static String dataKey = "data";
    static String appLinkKey = "ad_link";
    static String adIconKey = "ad_icon";
    static String installButtonKey = "btn_install";
    static String accountLinkKey = "acc_link";
    /**
     * Preference keys under which saveAppList stores the Gson-serialized lists and
     * loadSavedAppList reads them back.
     */
    public static String appListPrefKey = "applistmain";
    public static String moreAppListPrefKey = "appgridback";
    public static ArrayList<GalleryImage> selectedImages;
    /**
     * Set true by parseApps on any non-null response; the delayed load in scheduleAppLoad does
     * nothing while it is true.
     */
    boolean appsFetched;
    BroadcastReceiver networkReceiver;
    public ArrayList<String> videoPaths;
    /**
     * Set true by startAppLoading and by the receiver's first broadcast, and set false once the
     * receiver schedules a load.
     */
    boolean waitingForNetwork;

    /**
     * Fetches the JSON on a background thread through JsonFetcher, then parses and binds it in
     * onPostExecute on the main thread, where the grid may be touched.
     */
    class AppListLoader extends AsyncTask {
        JSONArray apps;
        Context context;
        String serviceUrl;


        AppListLoader(String serviceUrl, Context context) {
            this.apps = new JSONArray();
            this.serviceUrl = serviceUrl;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Splash.appList.clear();
            Splash.moreAppList.clear();
        }


        /**
         * The varargs are not used; the URL always comes from the constructor. A null result is
         * how parseApps learns the request failed.
         */
        protected JSONObject requestJson(String... params) {
            JsonFetcher parser = new JsonFetcher();
            return parser.getJson(this.serviceUrl);
        }


        /**
         * On null, nothing is parsed and appsFetched keeps its value, but the grid is still
         * rebound to the now empty appList. With eight entries, indices 0 to 5 land in appList and
         * 6 and 7 in moreAppList.
         */
        protected void parseApps(JSONObject json) {
            if (json != null) {
                appsFetched = true;

                try {
                    // A loader started by scheduleAppLoad may still be fetching, so each response
                    // replaces both lists rather than adding to what another loader put there.
                    Splash.appList.clear();
                    Splash.moreAppList.clear();
                    apps = json.getJSONArray(Splash.dataKey);
                    AppItem appItem = null;
                    for (int i = 0; i < apps.length(); i++) {
                        appItem = new AppItem();
                        JSONObject jo = apps.getJSONObject(i);
                        String app_link = jo.getString(Splash.appLinkKey);
                        String accountLink = jo.getString(Splash.accountLinkKey);
                        String ad_icon = jo.getString(Splash.adIconKey);
                        String ad_install_button = jo.getString(Splash.installButtonKey);
                        appItem.setApp_Link(app_link);
                        appItem.setApp_AccountLink(accountLink);
                        appItem.setApp_ImageLink(ad_icon);
                        appItem.setApp_ImageInstall(ad_install_button);
                        // the first six apps fill the main grid, the rest go to the secondary list
                        if (i < 6) {
                            Splash.appList.add(appItem);
                            // Each addition rewrites the whole list under its key, so after the
                            // loop the stored copy matches the final list; with six entries or
                            // fewer the moreAppList key keeps whatever was stored before.
                            saveAppList(this.context, Splash.appList, Splash.appListPrefKey);
                        } else if (i > 5) {
                            Splash.moreAppList.add(appItem);
                            saveAppList(this.context, Splash.moreAppList, Splash.moreAppListPrefKey);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            showAppList(this.context);

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestJson((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            parseApps((JSONObject) object);
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            // Only the first broadcast after registration marks the activity as waiting for the
            // network.
            if (this.firstEvent) {
                this.firstEvent = false;
                Splash.this.waitingForNetwork = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // a device may lack Wi-Fi or mobile networking, in which case the info is null
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                // Availability only says a network could be used; isNetworkConnected then requires
                // the active network to be connected or connecting before a load is scheduled.
                if (Splash.this.isNetworkConnected(context)) {
                    Log.d("Network Available ", "Flag No 2");
                    Splash.this.scheduleAppLoad(context);
                    // appsFetched is reset right after scheduling, so when the runnable runs four
                    // seconds later it loads again even if a response had already arrived.
                    Splash.this.waitingForNetwork = false;
                    Splash.this.appsFetched = false;

                }
            }
        }
    }

    public Splash() {
        this.waitingForNetwork = false;
        this.appsFetched = false;
    }

    /**
     * Returns null when nothing is stored under the key, because Gson's fromJson gives null for
     * null input; startAppLoading checks for that before showing the saved list.
     */
    public static ArrayList<AppItem> loadSavedAppList(Context context, String app_list_key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonVal = prefs.getString(app_list_key, null);

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds AppItem objects
        // instead of maps.
        Gson m = new Gson();
        return m.fromJson(jsonVal, new TypeToken<ArrayList<AppItem>>() {
        }.getType());
    }

    /**
     * Deletes the hidden .Images folder inside the app folder on external storage; onCreate calls
     * this on every launch.
     */
    private void clearImageCache() {
        Utils.deleteDirectory(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + AppConfig.appFolderName + File.separator + ".Images"));
    }

    /**
     * The Facebook interstitial loaded in onCreate is shown right after the saved-video screen is
     * started.
     */
    private void openSaveVideo() {
        Splash.this.startActivity(new Intent(Splash.this, SaveVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        Glob.interstitial_fb.show();
    }

    /**
     * The market URI is handled by an installed store app; when none can handle it a toast is
     * shown, and any other exception is swallowed.
     */
    private void openMarketPage() {
        if (Glob.isOnline(this)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();

                }
                return;

            } catch (Exception ea) {

            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Three paths: appList empty and online starts a fetch, appList empty and offline shows the
     * cached list if one was saved, and a filled appList is rebound at once.
     */
    private void startAppLoading() {
        this.waitingForNetwork = true;
        setupGridView();
        if (appList.size() == 0) {
            if (Glob.isOnline(this)) {
                new AppListLoader(Glob.service_link, this).execute(new String[0]);
            } else {
                appsFetched = false;
                // Offline with nothing ever saved, the grid is left without an adapter.
                if (Splash.loadSavedAppList(this, Splash.appListPrefKey) !=
                        null) {
                    System.out.println("DD-" + Splash.loadSavedAppList(this, Splash.appListPrefKey));
                    showSavedAppList(this);
                }
            }

        } else {

            showAppList(this);
        }

        // A new receiver is registered on each call; onDestroy unregisters the instance held in
        // networkReceiver.
        this.networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkReceiver, intentFilter);


    }

    /**
     * Also re-finds the grid, so showAppList and showSavedAppList can bind it afterwards.
     */
    private void setupGridView() {
        this.gridView = (GridView) findViewById(R.id.gridView1);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (Glob.isOnline(Splash.this)) {
                    try {
                        // The position indexes the static appList, which is what showAppList
                        // binds; a bad link or a failed start is ignored.
                        Uri uri = Uri.parse(appList.get(position).getApp_Link().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        Splash.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(Splash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * Request code 1 is what onRequestPermissionsResult handles, and the results come back in this
     * order: camera, audio, storage.
     */
    private void requestMediaPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }


    /**
     * Opens a multi-select picker, limited to 50 images with cropping allowed. On a pick it clears
     * both Utils URI lists, copies the chosen URIs into Select_Image_Uri1 and opens
     * Arrange_Activity; the Google interstitial shows only if it has finished loading.
     */
    void openImagePicker() {

        new ImagePicker.PickerBuilder(this, new ImagePicker.PickerListener() {
            @Override
            public void onImagesPicked(ArrayList<GalleryImage> arrayList) {
                Utils.Select_Image_Uri.clear();
                Utils.Select_Image_Uri1.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    Utils.Select_Image_Uri1.add(arrayList.get(i).uri);
                }
                Splash.this.startActivity(new Intent(Splash.this
                        , Arrange_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                if (Glob.interstitial_google.isLoaded()) {
                    Glob.interstitial_google.show();
                }
            }

            @Override
            public void onCancelled() {

            }
        }, R.style.AppTheme2).mode(ImagePicker.PickerMode.MULTIPLE_IMAGES).limit(50).allowCrop().show();

    }


    /**
     * Builds a fresh adapter over the static appList on every call; gridView must already be
     * found, which onCreate and setupGridView do.
     */
    void showAppList(Context context) {
        this.appAdapter = new AppAdapter(context, appList);

        gridView.setAdapter(this.appAdapter);
    }


    /**
     * commit writes synchronously; here it runs on the main thread from parseApps, once per parsed
     * item.
     */
    void saveAppList(Context context, ArrayList<AppItem> list, String app_list_key) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = p.edit();
        Gson m = new Gson();
        String str = m.toJson(list);
        e.putString(app_list_key, str);
        e.commit();
    }

    /**
     * Below API 23 overlay drawing needs no grant, so it returns true. Otherwise it opens the
     * system overlay settings for this package with request code 500 and returns false; onCreate
     * does not use the result.
     */
    public boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            return true;
        }
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 500);
        return false;
    }

    /**
     * The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A network that is
     * still connecting counts as connected.
     */
    public boolean isNetworkConnected(Context context) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Binds an adapter over a freshly deserialized list rather than the static appList, so appList
     * stays empty while offline.
     */
    void showSavedAppList(Context context) {
        AppAdapter savedAdapter = new AppAdapter(context, loadSavedAppList(this, appListPrefKey));
        gridView.setAdapter(savedAdapter);
    }

    public boolean hasPermissions() {
        // All three permissions must be granted.
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The Handler is created on the calling thread, which is the main thread when called from the
     * receiver. Example: a broadcast at 0 s runs the check at 4 s; if appsFetched is false and the
     * device is connected, an empty appList is fetched, otherwise the grid is rebound.
     */
    public void scheduleAppLoad(final Context context) {
        System.out.println("SA-okok");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Splash.this.appsFetched && Splash.this.isNetworkConnected(context)) {
                    try {
                        if (Splash.appList.size() == 0) {
                            new AppListLoader(Glob.service_link, context).execute(new String[0]);
                        } else {
                            Splash.this.showAppList(context);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, 4000);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {
        // When online, leaving goes through Exit_Activity; the confirm dialog is used only
        // offline.
        if (Glob.isOnline(this)) {
            Intent intent = new Intent(this, Exit_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Are You Sure You Want to Exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Yes finishes every activity in this task, broadcasts ACTION_CLOSE to any
                    // receiver listening for it, then finishes this one.
                    Splash.this.finishAffinity();
                    Splash.this.sendBroadcast(new Intent("ACTION_CLOSE"));
                    Splash.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        Glob.AddNativeFbCode(Splash.this, (LinearLayout) findViewById(R.id.native_ad_container));
        Glob.LoadGoogleInterstitial(this, Glob.Interstitial);
        Glob.LoadFBInterstitial(this, Glob.fb_Intestitial);
        Glob.interstitial_fb.loadAd();
        this.startButton = (ImageView) findViewById(R.id.img_start);
        this.rateButton = (ImageView) findViewById(R.id.img_rate);
        this.creationButton = (ImageView) findViewById(R.id.img_craetion);
        this.gridView = (GridView) findViewById(R.id.gridView1);
        checkOverlayPermission();
        startAppLoading();
        selectedImages = new ArrayList();
        this.videoPaths = new ArrayList();
        this.videoPaths.clear();
        // Replaces the list made just above with the videos found in Utils.VideoFolder.
        this.videoPaths = Utils.listAllVideo(Utils.VideoFolder);
        clearImageCache();
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three permissions are checked at tap time, since the user may have refused
                // the request made at startup; the selection and the app state are reset before
                // picking.
                if (Splash.this.hasPermissions()) {
                    Splash.selectedImages.clear();
                    MainApplication.resetState();
                    Splash.this.openImagePicker();
                } else {
                    Splash.this.requestMediaPermissions();
                }
            }
        });
        this.creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission check and reset as the start button, then opens the saved videos
                // instead of the picker.
                if (Splash.this.hasPermissions()) {
                    Splash.selectedImages.clear();
                    MainApplication.resetState();
                    Splash.this.openSaveVideo();
                } else {
                    Splash.this.requestMediaPermissions();
                }
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Glob.isOnline(Splash.this)) {
                    Splash.this.openMarketPage();
                } else {
                    Toast.makeText(Splash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (!hasPermissions()) {
            requestMediaPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        if (Glob.interstitial_fb != null) {
            Glob.interstitial_fb.destroy();
        }
        if (Glob.adView != null) {
            Glob.adView.destroy();
        }
        unregisterReceiver(this.networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array means the request was cancelled, which returns with no
                // toast.
                if (grantResults.length > 0) {
                    boolean cameraAccepted;
                    boolean recordAccepted;
                    boolean writeExternalStorageAccepted;
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        cameraAccepted = true;
                    } else {
                        cameraAccepted = false;
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        recordAccepted = true;
                    } else {
                        recordAccepted = false;
                    }
                    if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        writeExternalStorageAccepted = true;
                    } else {
                        writeExternalStorageAccepted = false;
                    }
                    // One refused permission out of the three is enough to report the request as
                    // denied.
                    if (!cameraAccepted || !recordAccepted || !writeExternalStorageAccepted) {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
