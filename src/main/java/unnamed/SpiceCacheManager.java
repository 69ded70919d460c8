package unnamed;

import com.octo.android.robospice.persistence.CacheManager;

/**
 * The cache of OfflineSpiceService: robospice's CacheManager with no persister, so requests run
 * uncached.
 */
public class SpiceCacheManager extends CacheManager {
}
