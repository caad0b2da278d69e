/*
 * Builds a ViewModel by looking up a provider for the requested class in an injected map and
 * calling its get(). An exact key match wins; otherwise the first class key that is the requested
 * class or a subclass of it is used.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/** Creates view models from the injected map of view-model class to provider. */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<?, ?> creators;

    public ViewModelFactory(Map<?, ?> creators) {
        this.creators = creators;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Object creator = creators.get(modelClass);
        if (creator == null) {
            // Without an exact key, asking for ViewModel itself matches whichever class entry the
            // map iterates first.
            for (Map.Entry<?, ?> entry : creators.entrySet()) {
                if (entry.getKey() instanceof Class && modelClass.isAssignableFrom((Class<?>) entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // When no key fits, the call throws instead of returning null.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        // Every value is cast to Provider, so a map value of any other type throws
        // ClassCastException here.
        return (T) ((Provider<?>) creator).get();
    }
}
