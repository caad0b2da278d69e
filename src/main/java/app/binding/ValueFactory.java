package app.binding;

import app.di.Provider2;
import app.di.provider.NetworkModule;

/**
 * Provides a value fixed at construction: the value itself, or for kind 0 the module's base URL.
 */
public final class ValueFactory implements Provider2 {
    public final Object value;
    public final int kind;

    public ValueFactory(Object value) {
        this(value, 1);
    }

    public ValueFactory(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return ((NetworkModule) value).baseUrl();
        }
        return value;
    }
}
