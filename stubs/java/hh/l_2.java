// Stands in for OkHttp's SocketAdapter.
package hh;

import okhttp3.internal.platform.android.SocketAdapter;

public interface l_2 extends SocketAdapter {
}
