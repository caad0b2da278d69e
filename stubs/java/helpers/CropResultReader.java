// Stands in for the image cropper's CropImage.getActivityResult: the result the crop screen hands back in its Intent.
package helpers;

import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImage;

public final class CropResultReader {
    /** The cropped image, or null when the crop gave none. */
    public final Uri uri;

    private CropResultReader(Uri uri) {
        this.uri = uri;
    }

    public static CropResultReader getResult(Intent data) {
        CropImage.ActivityResult result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
        return new CropResultReader(result == null ? null : result.getUriContent());
    }
}
