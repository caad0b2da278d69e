package modules;

/**
 * Multi-purpose class; kind picks the role of an instance (4: the component's app module).
 */
public class AppModule {
    public final int kind;

    public AppModule(int kind) {
        this.kind = kind;
    }
}
