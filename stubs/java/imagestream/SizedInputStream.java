// Stands in for UIL's ContentLengthInputStream under the app's name: a stream that knows its length.
package imagestream;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;

import java.io.InputStream;

public class SizedInputStream extends ContentLengthInputStream {
    public SizedInputStream(InputStream stream, int length) {
        super(stream, length);
    }
}
