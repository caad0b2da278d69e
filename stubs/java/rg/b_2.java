// Stands in for Dagger's Provider.
package rg;

public interface b_2<T> extends dagger.internal.Provider<T> {
}
