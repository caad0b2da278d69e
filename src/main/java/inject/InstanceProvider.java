package inject;

/**
 * A provider of the component's bindings, as the view-model providers take them.
 */
public interface InstanceProvider extends dagger.internal.Provider<Object> {
}
