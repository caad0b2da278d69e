package playback;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

/** Receives the poster audio's caption cues and keeps the text now on screen. */
public final class LoadCallback implements TextOutput {
	public String text = "";

	@Override
	public void onCues(CueGroup cueGroup) {
		StringBuilder sb = new StringBuilder();
		for (Cue cue : cueGroup.cues) {
			if (cue.text != null) {
				sb.append(sb.length() > 0 ? "\n" : "").append(cue.text);
			}
		}
		text = sb.toString();
	}
}
