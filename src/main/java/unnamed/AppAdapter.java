package unnamed;

import android.content.Context;

import java.util.ArrayList;

import splash.Exit_Activity;

/**
 * The start screen's grid of app links: the exit screen's adapter over splash_adview_listitem.
 */
public class AppAdapter extends Exit_Activity.AppListAdapter {

    public AppAdapter(Context context, ArrayList<AppItem> items) {
        super(context, items);
    }
}
