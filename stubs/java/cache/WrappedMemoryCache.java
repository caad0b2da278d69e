// Stands in for UIL's FuzzyKeyMemoryCache: keys equal under the comparator replace each other.
package cache;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;

import java.util.Comparator;

public class WrappedMemoryCache extends FuzzyKeyMemoryCache {
    public final int kind;

    @SuppressWarnings("unchecked")
    public WrappedMemoryCache(int kind, MemoryCache cache, Comparator keyComparator) {
        super(cache, keyComparator);
        this.kind = kind;
    }
}
