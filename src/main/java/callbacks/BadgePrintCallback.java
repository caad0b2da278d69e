package callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.velnevio.CASevents.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the scanning screen whether the kiosk accepted a badge print request; the answer arrives on the
 * network's thread and is shown on the screen's.
 */
public final class BadgePrintCallback implements Callback<ResponseBody> {
    public final Activity activity;
    public final int kind;

    public BadgePrintCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int message = response.isSuccessful() ? R.string.success : R.string.error_connecting_to_server;
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.error_connecting_to_server, Toast.LENGTH_SHORT).show());
    }
}
