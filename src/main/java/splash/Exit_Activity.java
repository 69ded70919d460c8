/*
 * Exit confirmation screen that also advertises other apps in a grid. The grid uses the in-memory
 * Splash.moreAppList when it has entries and falls back to the saved list otherwise. Tapping a
 * tile opens that app's link, but only when a network is up. The yes button closes every activity
 * in the task and broadcasts ACTION_CLOSE. The no button returns to Splash. The back key is
 * ignored, so the two buttons are the only way out.
 */
package splash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdHelper;
import unnamed.AppItem;

import videomedia.birthdayphotovideo.R;

public class Exit_Activity extends Activity {
	AppListAdapter adapter;
	TextView yesButton,noButton;
	private GridView gridView;

	/**
	 * This returns true only when an active network exists and is connected or connecting; any
	 * exception counts as offline.
	 */
	public boolean isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);

		yesButton = (TextView) findViewById(R.id.btnyes);
		noButton = (TextView) findViewById(R.id.btnno);

		gridView = (GridView) findViewById(R.id.list_exit);

		AdHelper.loadAd(Exit_Activity.this);

		try {
			// The adapter keeps a reference to this same list, so shuffling after setAdapter still
			// changes the order shown, and clicks read from the shuffled order.
			if (Splash.moreAppList.size() >= 1) {
				adapter = new AppListAdapter(this, Splash.moreAppList);
				gridView.setAdapter(adapter);
				Collections.shuffle(Splash.moreAppList);
			} else if (Splash.loadSavedAppList(getApplicationContext(),
					Splash.moreAppListPrefKey) != null
					&& Splash.loadSavedAppList(getApplicationContext(),
							Splash.moreAppListPrefKey).size() > 0) {
				// The saved list is read again for each use; if both sources are empty, or
				// anything throws, the grid is left without an adapter.
				adapter = new AppListAdapter(
						this,
						Splash.loadSavedAppList(getApplicationContext(),
								Splash.moreAppListPrefKey));
				gridView.setAdapter(adapter);
			}
		} catch (Exception e) {
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Offline taps show a toast instead of trying to open the link.
				if (isOnline()) {
					try {
						// The link is read by position from the list the grid shows. A bad link,
						// or no app to open it, is silently ignored by the catch.
						final Uri marketUri = Uri.parse(adapter.items
								.get(position).getApp_Link().toString());
						Intent myIntent = new Intent(Intent.ACTION_VIEW,
								marketUri);
						startActivity(myIntent);
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(Exit_Activity.this,
							"Start Internet Connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		yesButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try {
					// finishAffinity closes the activities in this task, and the broadcast lets
					// any receiver registered for ACTION_CLOSE react as well.
					finishAffinity();
					sendBroadcast(new Intent("ACTION_CLOSE"));
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					Intent intent = new Intent(Exit_Activity.this,
							Splash.class);
					// If Splash is already in the back stack, the activities above it are cleared
					// instead of stacking a new copy on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * A grid adapter over AppItem entries; each row shows the app name, its icon, and an install
	 * badge, with both images loaded by Picasso.
	 */
	public static class AppListAdapter extends BaseAdapter {
		ArrayList<AppItem> items;
		Context context;
		LayoutInflater inflater;

		public AppListAdapter(Context context, ArrayList<AppItem> items) {
			this.context = context;
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the position rather than the AppItem; the click handler reads
			// adapter.items directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AppViewHolder holder = null;

			// A new row view is inflated only when none is recycled, and its holder is carried in
			// the view's tag.
			if (convertView == null) {
				holder = new AppViewHolder();
				convertView = inflater.inflate(R.layout.splash_adview_listitem,
						null);
				convertView.setTag(holder);
			} else {
				holder = (AppViewHolder) convertView.getTag();
			}

			// The child views are looked up again on every call, including for recycled rows.
			holder.icon = (ImageView) convertView.findViewById(R.id.appicon);
			holder.name = (TextView) convertView.findViewById(R.id.appname);
			holder.installIcon = (ImageView) convertView.findViewById(R.id.install);
			holder.name.setText(items.get(position).getApp_Name());

			Picasso.with(context)
					.load(items.get(position).getApp_ImageLink())
					.into(holder.icon);
			Picasso.with(context)
					.load(items.get(position).getApp_ImageInstall())
					.into(holder.installIcon);

			return convertView;
		}

		class AppViewHolder {
			TextView name;
			ImageView icon;
			ImageView installIcon;

			private AppViewHolder() {
			}
		}

	}
}
