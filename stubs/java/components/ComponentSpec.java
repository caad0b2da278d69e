// Stands in for Firebase's Component: a named component with its interfaces, dependencies and factory.
package components;

import java.util.HashSet;
import java.util.Set;

public class ComponentSpec {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final Object factory;
    public final Set events;

    public ComponentSpec(String name, Set interfaces, Set dependencies, int instantiation, int type, Object factory,
            Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.events = events;
    }

    public static Builder builder(Class<?> anInterface) {
        return new Builder(anInterface);
    }

    public static final class Builder {
        private final Set interfaces = new HashSet();
        private final Set dependencies = new HashSet();
        public int type;
        public Object factory;

        Builder(Class<?> anInterface) {
            interfaces.add(anInterface);
        }

        public Builder add(Requirement requirement) {
            dependencies.add(requirement);
            return this;
        }

        /**
         * Builds even with a null factory, where Firebase's Component.Builder.build() throws; the
         * name stays null and instantiation 0.
         */
        public ComponentSpec build() {
            return new ComponentSpec(null, interfaces, dependencies, 0, type, factory, new HashSet());
        }
    }
}
