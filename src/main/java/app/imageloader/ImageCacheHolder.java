/*
 * Holds one static IndexedProvider, built with argument 5, shared across the class.
 */
package app.imageloader;

import app.di.IndexedProvider;

public abstract class ImageCacheHolder
{

	public static final IndexedProvider cache = new IndexedProvider(5);

}
