// Stands in for androidx SimpleArrayMap (e = size).
package p;

import androidx.collection.SimpleArrayMap;

public class k_2<K, V> extends SimpleArrayMap<K, V> {
    public int e;

    public k_2(int capacity) {
        super(capacity);
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        e = size();
        return old;
    }

    @Override
    public V remove(K key) {
        V old = super.remove(key);
        e = size();
        return old;
    }

    @Override
    public V removeAt(int index) {
        V old = super.removeAt(index);
        e = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        e = 0;
    }
}
