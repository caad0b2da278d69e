// Stands in for Material's SnackbarManager.Callback: how the manager shows or dismisses one bar.
package snackbar;

public interface ManagerCallback {
    void show();

    void dismiss(int event);
}
