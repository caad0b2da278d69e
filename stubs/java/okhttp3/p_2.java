// Stands in for FormBody.Builder: a = encoded names, b = encoded values, a(name, value) = add.
package okhttp3;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public final List<String> a = new ArrayList<>();
    public final List<String> b = new ArrayList<>();

    public p_2(int unused) {
    }

    public p_2 a(String name, String value) {
        FormBody one = new FormBody.Builder().add(name, value).build();
        a.add(one.encodedName(0));
        b.add(one.encodedValue(0));
        return this;
    }
}
