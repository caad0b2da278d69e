// Stands in for dagger-android's DispatchingAndroidInjector, built from the two injector maps.
package com.bumptech.glide;

import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class h_2 implements AndroidInjector<Object> {
    public final DispatchingAndroidInjector<Object> injector;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public h_2(Map classKeyedInjectors, Map stringKeyedInjectors) {
        injector = DispatchingAndroidInjector_Factory.newInstance(classKeyedInjectors, stringKeyedInjectors);
    }

    @Override
    public void inject(Object instance) {
        injector.inject(instance);
    }
}
