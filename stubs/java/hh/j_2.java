// Stands in for DeferredSocketAdapter.Factory (a = matchesSocket, b = create).
package hh;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public interface j_2 extends DeferredSocketAdapter.Factory {
    boolean a(SSLSocket sslSocket);

    l_2 b(SSLSocket sslSocket);

    @Override
    default boolean matchesSocket(SSLSocket sslSocket) {
        return a(sslSocket);
    }

    @Override
    default SocketAdapter create(SSLSocket sslSocket) {
        return b(sslSocket);
    }
}
