// Stands in for a library menu presenter that takes a callback.
package screens;

public interface MenuOptions {
    void setMenuCallback(MenuCallback callback);
}
