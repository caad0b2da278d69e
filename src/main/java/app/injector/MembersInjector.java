package app.injector;

import dagger.android.AndroidInjector;

/**
 * Injects the members of one instance.
 */
public interface MembersInjector<T> extends AndroidInjector<T> {
}
