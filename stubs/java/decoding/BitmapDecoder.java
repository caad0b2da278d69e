// Stands in for UIL's BaseImageDecoder (without debug logging).
package decoding;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class BitmapDecoder extends BaseImageDecoder {
    public boolean verbose;

    public BitmapDecoder() {
        super(false);
    }
}
