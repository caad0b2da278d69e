// Stands in for OkHttp's AndroidSocketAdapter.
package hh;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public class e_2 extends AndroidSocketAdapter {
    public e_2(Class<? super SSLSocket> sslSocketClass) {
        super(sslSocketClass);
    }
}
