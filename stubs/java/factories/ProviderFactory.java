// Stands in for Firebase's version component factory: names a library whose version is read from the Context.
package factories;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ProviderFactory {
    public final int kind;
    public final String name;
    public final Function1<Context, String> extractor;

    public ProviderFactory(int kind, String name, Function1<Context, String> extractor) {
        this.kind = kind;
        this.name = name;
        this.extractor = extractor;
    }
}
