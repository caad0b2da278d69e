// Stands in for UIL's BaseImageDownloader under the app's name; openNetworkStream is its network fetch.
package imagesupport;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import imagestream.SizedInputStream;

import java.io.IOException;
import java.io.InputStream;

public class ImageComponent extends BaseImageDownloader {
    public ImageComponent(Context context) {
        super(context);
    }

    public SizedInputStream openNetworkStream(Object extra, String uri) throws IOException {
        InputStream stream = super.getStreamFromNetwork(uri, extra);
        return new SizedInputStream(stream, stream.available());
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        return openNetworkStream(extra, imageUri);
    }
}
