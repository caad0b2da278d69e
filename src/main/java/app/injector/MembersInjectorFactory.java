package app.injector;

import dagger.android.AndroidInjector;

/**
 * Makes the injector for one instance of a class in the component's map.
 */
public interface MembersInjectorFactory<T> extends AndroidInjector.Factory<T> {
    @Override
    MembersInjector<T> create(T instance);
}
