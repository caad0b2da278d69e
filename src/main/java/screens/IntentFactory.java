package screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.activities.ActivityType;

/** Builds the intent that opens the screen of an activity type with the given extras. */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent create(Context context, ActivityType type, Bundle extras) {
        Intent intent = new Intent().setClassName(context, "com.velnevio.mydefaultpname." + type.screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
