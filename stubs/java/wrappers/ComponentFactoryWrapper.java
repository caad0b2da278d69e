// Stands in for Firebase's wrapped component factory: the named component's original factory.
package wrappers;

import components.ComponentSpec;

public class ComponentFactoryWrapper {
    public final int kind;
    public final String name;
    public final ComponentSpec component;

    public ComponentFactoryWrapper(int kind, String name, ComponentSpec component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }
}
