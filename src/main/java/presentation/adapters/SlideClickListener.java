/*
 * On a click, opens the slide this row was bound to, converting the 0-based list position to a
 * 1-based slide number. The adapter's host must be a SlideShowActivity, or the cast throws.
 */
package presentation.adapters;

import android.view.View;

import com.velnevio.mydefaultpname.SlideShowActivity;

public final class SlideClickListener
implements View.OnClickListener {
    public final SlideAdapter adapter;
    public final int position;

    public SlideClickListener(SlideAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((SlideShowActivity) this.adapter.host).showSlide(this.position + 1);
    }
}
