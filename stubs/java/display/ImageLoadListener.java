// Stands in for UIL's ImageLoadingListener under the app's name.
package display;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface ImageLoadListener extends ImageLoadingListener {
}
