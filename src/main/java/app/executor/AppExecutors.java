package app.executor;

import app.di.IndexedProvider;

/**
 * Holds a single static IndexedProvider, created once with the argument 3 when the class loads and
 * shared by every caller.
 */
public abstract class AppExecutors {
	
	public final static IndexedProvider threadPool = new IndexedProvider(3);
	
}
