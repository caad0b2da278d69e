// Stands in for Play Core's holder of the shared app-update component.
package appupdate;

public final class UpdateComponentHolder {
    public static UpdateComponent instance;

    private UpdateComponentHolder() {
    }
}
