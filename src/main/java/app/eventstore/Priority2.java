/*
 * Exposes three shared FactoryProvider instances, built with kinds 0, 1 and 2.
 */
package app.eventstore;

public abstract class Priority2 {
    public static final FactoryProvider DEFAULT = new FactoryProvider(0);
    public static final FactoryProvider VERY_LOW = new FactoryProvider(1);
    public static final FactoryProvider HIGHEST = new FactoryProvider(2);
}
