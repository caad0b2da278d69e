// Stands in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult (kind 2).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class q0_2 extends ActivityResultContract<Intent, ActivityResult> {

    private final ActivityResultContracts.StartActivityForResult contract =
            new ActivityResultContracts.StartActivityForResult();

    public q0_2(int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unsupported contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
