// Stands in for Firebase's Dependency: a component type another component needs.
package components;

public final class Requirement {
    public final Class<?> type;
    public final boolean required;

    private Requirement(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Requirement required(Class<?> type) {
        return new Requirement(type, true);
    }
}
