/*
 * Runs a RoboSpice service that treats the network as present at all times and builds a new
 * CacheManager with nothing added to it here.
 */
package imagepicker.util;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;

import unnamed.SpiceNetworkChecker;

/**
 * SpiceService whose network checker always reports the network as available.
 */
public class OfflineSpiceService extends SpiceService
{
    /**
     * {@inheritDoc}
     */
    @Override
    public CacheManager createCacheManager(Application application)
    {
        return new CacheManager();
    }
    
    
    @Override
    protected SpiceNetworkChecker getNetworkStateChecker() {
    	return new SpiceNetworkChecker(){

			@Override
			public void register(Context appContext) {
			}

			@Override
			public boolean isNetworkAvailable(Context appContext) {
				// A true result means requests are never held back waiting for a connection.
				return true;
			}};
    }

}
