// Stands in for the androidx.core.util.Consumer that receives window layout info.
package androidx.activity;

import androidx.core.util.Consumer;
import androidx.window.layout.a0_2;

public interface l_2 extends Consumer<a0_2> {
}
