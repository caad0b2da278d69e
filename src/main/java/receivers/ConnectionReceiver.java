package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.velnevio.mydefaultpname.ImageDownloaderActivity;

/**
 * Watches the Wi-Fi supplicant's connection for a Wi-Fi-only bulk image download (kind 4): when the connection
 * drops, the download stops and its screen closes.
 */
public final class ConnectionReceiver extends BroadcastReceiver {
	public final ImageDownloaderActivity activity;
	public final int kind;

	public ConnectionReceiver(ImageDownloaderActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false)) {
			activity.cancelled = true;
			Toast.makeText(activity, "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}
}
