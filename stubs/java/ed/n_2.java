// Stands in for Play's AppUpdateOptions (a = the flexible-update options the app uses).
package ed;

import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

public final class n_2 extends AppUpdateOptions {
    private final int type;

    private n_2(int type) {
        this.type = type;
    }

    public static n_2 a() {
        return new n_2(AppUpdateType.FLEXIBLE);
    }

    @Override
    public int appUpdateType() {
        return type;
    }

    @Override
    public boolean allowAssetPackDeletion() {
        return false;
    }
}
