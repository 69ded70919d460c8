/*
 * Lists the videos stored under the app's Video folder on external storage and lets the user play
 * or delete them. onCreate sets the layout, then initViews finds the views before loadVideos fills
 * the list, because loadVideos toggles those views. Videos come from MediaStore, matched by file
 * path, with a thumbnail path looked up for each row. The activity's videos list is the same list
 * the adapter shows, so removing an entry on delete and notifying the adapter keeps the screen and
 * click positions in step.
 */
package splash;

import Utility.Glob;
import Utility.Utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseVideoActivity;
import unnamed.VideoAdapter;
import unnamed.VideoItem;

import videomedia.birthdayphotovideo.R;

public class SaveVideoActivity extends BaseVideoActivity {

	private ListView listView;
	TextView emptyText;
	ArrayList<VideoItem> videos;
	VideoAdapter adapter;

	private void loadVideos() {


		Cursor cursor;
		Uri uriExternal = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		// Example: with external storage at /sdcard, this yields /sdcard/<AppFolder>/Video/, and
		// the trailing % in the LIKE argument matches every file whose path starts with it.
		String selectedPath= Environment.getExternalStorageDirectory()+"/"+ Utils.AppFolder+"/Video/";

		String selection = MediaStore.Video.Media.DATA +" like ? ";
		String[] selectionArgs = new String[]{selectedPath+"%"};

		String[] thumbnailProjection = { MediaStore.Video.Thumbnails.DATA,
				MediaStore.Video.Thumbnails.VIDEO_ID };

		String[] videoProjection = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.MIME_TYPE};

		cursor = getContentResolver()
				.query(uriExternal, videoProjection, selection, selectionArgs, null);

		videos=new ArrayList<VideoItem>();
		if (cursor.moveToFirst()) {

			do {
				final VideoItem item = new VideoItem();

				// The video's _ID is the key used to find its row in the thumbnails table.
				final int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

				// managedQuery ties this cursor to the activity's lifecycle, which is why it is
				// not closed here; when there is no thumbnail row, thumbnailPath stays unset.
				Cursor thumbCursor = managedQuery(
						MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection,
						MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null,
						null);

				if (thumbCursor.moveToFirst()) {
					item.thumbnailPath = thumbCursor.getString(thumbCursor
							.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
					Log.v("", item.thumbnailPath);
				}



				item.path = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				System.out.println("PATH=="+item.path);
				item.title = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				Log.v("", item.title);
				item.mimeType = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
				Log.v("", item.mimeType);
				// Duration and size are passed to their setters as strings read from the cursor.
				item.setTime((cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
				item.setSize((cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))));


				videos.add(item);


			} while (cursor.moveToNext());
		}
		cursor.close();

		// Either the list or the empty-text label is shown, never both.
		if (videos.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			// The adapter's select callback leads to the delete confirmation, while plain row taps
			// play the video.
			adapter = new VideoAdapter(SaveVideoActivity.this, videos, new VideoAdapter.VideoSelectListener() {
				@Override
				public void onVideoSelected(VideoItem item) {
					confirmDelete(item);
				}
			});
			listView.setAdapter(adapter);
		} else {
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);

		}
	}
	public void initViews() {

		emptyText = (TextView) findViewById(R.id.txtNo);
		listView = (ListView) findViewById(R.id.lstfavouriteVideo);


		loadVideos();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
												// The position indexes the same list the adapter
												// displays, so the tapped row and the opened path
												// match.
												openVideo(videos.get(position).path);
			}
		});

	}

	/**
	 * The video is deleted only if its file still exists; otherwise the dialog closes and the
	 * entry stays listed.
	 */
	public void confirmDelete(final VideoItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Are you sure to delete ?").setCancelable(true)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) {
								System.out.println("DD-"+String.valueOf(item));
								if (new File(item.path).exists()) {
									// The entry is removed from the shared list before
									// notifyDataSetChanged, so the adapter redraws without it.
									videos.remove(item);
									new File(item.path).delete();
									// Scanning the now-missing path lets MediaStore drop its
									// record, so the next loadVideos will not list it again.
									MediaScannerConnection.scanFile(SaveVideoActivity.this,
											new String[]{item.path}, null, null);

									if (videos.size() > 0) {
										listView.setVisibility(View.VISIBLE);
										emptyText.setVisibility(View.GONE);
										adapter.notifyDataSetChanged();
									} else {
										listView.setVisibility(View.GONE);
										emptyText.setVisibility(View.VISIBLE);
									}

								}
							}
						});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	/**
	 * On Android 6.0 and later, playback goes ahead only when the app may write system settings;
	 * otherwise it opens the settings screen with request code 200, and the video is not played on
	 * that tap.
	 */
	void openVideo(String path){

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Settings.System.canWrite(getApplicationContext())) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
				startActivity(intent);
			} else {
				startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
						Uri.parse("package:" + getPackageName())), 200);
			}

		} else {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
			startActivity(intent);
		}
	}

	/**
	 * This is the same connectivity test as in the exit screen, but without catching exceptions.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}


	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourite_video);

		initViews();

		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);

		// A banner ad is loaded into the adView container after the list has been built.
		Glob.loadGoogleBanner(this, adContainer);

	}

}
