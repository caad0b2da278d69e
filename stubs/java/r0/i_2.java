// Stands in for ContentInfoCompat.Compat (d clip, e flags, g wrapped info, getSource).
package r0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface i_2 {
    ClipData d();

    int e();

    ContentInfo g();

    int getSource();
}
