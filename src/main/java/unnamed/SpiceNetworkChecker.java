package unnamed;

import android.content.Context;

import com.octo.android.robospice.networkstate.NetworkStateChecker;

/**
 * Robospice's network check, with the hook that registers a connectivity listener.
 */
public abstract class SpiceNetworkChecker implements NetworkStateChecker {

    public abstract void register(Context appContext);

    /**
     * An offline checker reads no network state, so it needs no permission.
     */
    @Override
    public void checkPermissions(Context context) {
    }
}
