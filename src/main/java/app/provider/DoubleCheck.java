package app.provider;

/**
 * Scopes a binding: the delegate runs once and its value is kept (dagger's DoubleCheck does it).
 */
public final class DoubleCheck {

    private DoubleCheck() {
    }

    @SuppressWarnings("unchecked")
    public static Provider provider(dagger.internal.Provider delegate) {
        dagger.internal.Provider<Object> scoped = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) delegate);
        return scoped::get;
    }
}
