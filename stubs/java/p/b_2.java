// Stands in for androidx ArrayMap.
package p;

public class b_2<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public b_2(int capacity) {
        super(capacity);
    }
}
