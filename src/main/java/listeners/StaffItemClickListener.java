/*
 * Opens the exhibitor screen (BoothDisplayActivity) for the tapped row of the staff screen's list.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;

/** The staff screen's exhibitor row: a tap opens that exhibitor's screen. */
public final class StaffItemClickListener implements AdapterView.OnItemClickListener {
	public final Activity activity;
	public final int kind;

	public StaffItemClickListener(Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item at this position must be a BoothData, or the cast throws. The kind
		// field is not read.
		BoothData booth = (BoothData) parent.getItemAtPosition(position);
		// The booth travels in the intent under the key "booth", so BoothData has to be Parcelable
		// or Serializable for putExtra to accept it.
		activity.startActivity(new Intent(activity, BoothDisplayActivity.class).putExtra("booth", booth));
	}
}
