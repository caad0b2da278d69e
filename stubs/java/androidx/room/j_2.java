// Stands in for dagger's map-factory builder: collects entries in registration order.
package androidx.room;

import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;

public final class j_2 {

    public final LinkedHashMap<Object, Object> a;

    public j_2(int size) {
        a = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    public j_2 b(Object key, Object value) {
        a.put(Preconditions.checkNotNull(key, "key"), Preconditions.checkNotNull(value, "provider"));
        return this;
    }
}
