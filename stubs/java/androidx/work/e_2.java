// Stands in for androidx.work.Data: wraps a real Data.
package androidx.work;

import java.util.Map;

public final class e_2 {

    public static final e_2 c = new e_2(Data.EMPTY);

    public final Data a;

    public e_2(Data data) {
        a = data;
    }

    public e_2(Map<String, ?> values) {
        this(new Data(values));
    }

    /** Serializes the data; throws IllegalStateException when it exceeds Data.MAX_DATA_BYTES. */
    public static byte[] c(e_2 data) {
        return Data.toByteArrayInternalV1(data.a);
    }
}
