// Stands in for the cropper's result reader: takes the crop result out of the returned intent.
package cropping;

import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImage;

public final class ActivityResultParser {
    public final Uri uri;

    private ActivityResultParser(Uri uri) {
        this.uri = uri;
    }

    public static ActivityResultParser parse(Intent data) {
        CropImage.ActivityResult result = data == null ? null : data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
        return new ActivityResultParser(result == null ? null : result.getUriContent());
    }
}
