/*
 * Touch handler for a side-index label: on a press or drag over the label, it finds the first item
 * whose LabelOption label equals the label's text and scrolls the owner's recycler view to that
 * position.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.recycler.LabelOption;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;

import java.util.List;

/** Side-index label touch (kind 1: a BaseRecyclerActivity): scrolls the list to the first item with that label. */
public final class SideIndexTouchListener implements View.OnTouchListener {
    private final Object owner;
    private final List<?> items;

    public SideIndexTouchListener(int kind, Object owner, List<?> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Only down and move act, so dragging across labels keeps scrolling; other actions go
        // unconsumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return false;
        }
        CharSequence label = ((TextView) view).getText();
        for (int i = 0; i < items.size(); i++) {
            // Every item must be a LabelOption; the match is exact and case-sensitive, and the
            // first match wins.
            if (label.toString().equals(((LabelOption) items.get(i)).label)) {
                ((BaseRecyclerActivity<?>) owner).getRecyclerView().scrollToPosition(i);
                return true;
            }
        }
        // With no matching item, the event goes unconsumed and the list stays where it was.
        return false;
    }
}
