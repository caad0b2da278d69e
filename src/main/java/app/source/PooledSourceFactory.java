package app.source;

import params.LeadScannerRequest;
import app.misc.shared.PosterImageLoader;
import app.pool.SynchronizedPool;

/**
 * Creates {@link PosterImageLoader} instances backed by a {@link SynchronizedPool}.
 */
public abstract class PooledSourceFactory {

    private static final int MAX_POOL_SIZE = 20;

		/**
		 * A single LeadScannerRequest(1) is shared by every loader this factory creates.
		 */
		public final static LeadScannerRequest bufferPool = new LeadScannerRequest(1);

	    /**
	     * Create a loader backed by a synchronized pool
	     * @param maxPoolSize The max size of the synchronized pool
	     * @param source the source passed to the loader
	     *
	     * @return the new {@link PosterImageLoader}
	     */
    public static PosterImageLoader create(int maxPoolSize, ListSource source) {
        // maxPoolSize must be greater than zero or SynchronizedPool throws. MAX_POOL_SIZE (20) is
        // passed to the loader separately.
        final SynchronizedPool pool = new SynchronizedPool(maxPoolSize);
        return new PosterImageLoader(pool, source, bufferPool, MAX_POOL_SIZE, false);
    }
}
