package graphics;

import android.widget.ImageView;

import app.imageload.ActivityMenuHelper;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.conference.Conference;

/** Screen helpers: the action-bar menu helper of a menu type, and icon tints. */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static ActivityMenuHelper create(int menuType, Conference conference) {
        return new LeadListMenuOption(menuType, conference);
    }

    public static void applyTint(ImageView view, int color) {
        imaging.BitmapScaler.tint(view, color);
    }
}
