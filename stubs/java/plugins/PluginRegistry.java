// Stands in for the RxJava plugin registry; hands on to rx.plugins.RxJavaPlugins.
package plugins;

import rx.plugins.RxJavaPlugins;

public final class PluginRegistry {
    public static final PluginRegistry instance = new PluginRegistry();

    public Object getErrorHandler() {
        return RxJavaPlugins.getInstance().getErrorHandler();
    }

    public Object getExecutionHook() {
        return RxJavaPlugins.getInstance().getObservableExecutionHook();
    }
}
