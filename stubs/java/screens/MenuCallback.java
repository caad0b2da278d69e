// Stands in for a library menu callback, passed to MenuOptions.
package screens;

public interface MenuCallback {
}
