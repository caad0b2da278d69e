// Stands in for the library's reference type that PhotoHelper.checkNotNull takes.
package references;

public interface Reference<T> {
}
