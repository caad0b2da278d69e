// Stands in for androidx.window.layout.ExtensionInterfaceCompat.
package androidx.window.layout;

public interface e_2 extends ExtensionInterfaceCompat {
}
