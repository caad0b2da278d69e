/*
 * Reacts to radio-button changes on several search and browse screens, with kind choosing the
 * behaviour and target holding the screen or view it acts on. Most branches read the String tag of
 * the newly checked button and store it as that screen's day or category filter. They then clear
 * the typed text and rerun the screen's filter. The feed branch also starts a download service
 * first. The presentation branch instead returns the checked position to its caller and closes the
 * screen.
 */
package app.data.dao;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;

public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
    // Selects which screen this listener serves
    public final int kind;
    /**
     * The screen or view each branch casts to; its type must match kind or the cast throws
     * ClassCastException. The no-argument constructor leaves it null, so a caller must assign a
     * TextView here before the first change event.
     */
    public KeyEvent.Callback target;

    /**
     * Builds the text-colour variant (kind 1) without a target.
     */
    public CheckedChangeHandler() {
        this.kind = 1;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.kind) {
            case 0:
                // The tag of the button with id i becomes the filter value, so each button's tag
                // must be a String.
                String str = (String) radioGroup.findViewById(i).getTag();
                TodoSearchActivity todoSearchActivity = (TodoSearchActivity) this.target;
                todoSearchActivity.selectedFilter = str;
                // Text is cleared first; startFilter then receives savedFilterText as it reads
                // after the clear.
                todoSearchActivity.clearFilterText();
                todoSearchActivity.startFilter(todoSearchActivity.savedFilterText);
                return;
            case 1:
                TextView textView = (TextView) this.target;
                // Resets the view's text colour to the attendee_profile_text colour, looked up
                // with no theme (null).
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text, null));
                return;
            case 2:
                ((SessionBrowseByDateWithFilterActivity) this.target).selectedDay = (String) radioGroup.findViewById(i).getTag();
                ((SessionBrowseByDateWithFilterActivity) this.target).clearFilterText();
                SessionBrowseByDateWithFilterActivity sessionBrowseByDateWithFilterActivity = (SessionBrowseByDateWithFilterActivity) this.target;
                sessionBrowseByDateWithFilterActivity.startFilter(sessionBrowseByDateWithFilterActivity.savedFilterText);
                return;
            case 3:
                ((SuperSessionBrowseByDateWithFilterActivity) this.target).selectedDay = (String) radioGroup.findViewById(i).getTag();
                ((SuperSessionBrowseByDateWithFilterActivity) this.target).clearFilterText();
                SuperSessionBrowseByDateWithFilterActivity superSessionBrowseByDateWithFilterActivity = (SuperSessionBrowseByDateWithFilterActivity) this.target;
                superSessionBrowseByDateWithFilterActivity.startFilter(superSessionBrowseByDateWithFilterActivity.savedFilterText);
                return;
            case 4:
                String str2 = (String) radioGroup.findViewById(i).getTag();
                FeedSearchActivity feedSearchActivity = (FeedSearchActivity) this.target;
                feedSearchActivity.dateFilterValue = str2;
                // dateFilterValue is assigned before the intent is built, so the download service
                // gets the new date together with the event id and channel; the local filter
                // reruns afterwards.
                compat.ServiceStarter.startForegroundService(feedSearchActivity, FeedDownloadService.createIntent(feedSearchActivity.getApplicationContext(), ((FeedSearchActivity) this.target).getConference2().getEventId(), ((FeedSearchActivity) this.target).channelId, ((FeedSearchActivity) this.target).dateFilterValue));
                ((FeedSearchActivity) this.target).clearFilterText();
                FeedSearchActivity feedSearchActivity2 = (FeedSearchActivity) this.target;
                feedSearchActivity2.startFilter(feedSearchActivity2.savedFilterText);
                return;
            case 5:
                // Reads the checked id from the group rather than using i, then turns it into a
                // child position: checking the third button gives 2. That position goes back as
                // the DATE extra with result code -1 (RESULT_OK), and the screen finishes.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                PresentationSearchActivity presentationSearchActivity = (PresentationSearchActivity) this.target;
                int indexOfChild = radioGroup.indexOfChild(presentationSearchActivity.findViewById(checkedRadioButtonId));
                Intent intent = new Intent();
                intent.putExtra("DATE", indexOfChild);
                presentationSearchActivity.setResult(-1, intent);
                presentationSearchActivity.finish();
                return;
            // Any kind other than 0 to 5 targets the poster screen.
            default:
                ((PosterSearchActivity) this.target).selectedDay = (String) radioGroup.findViewById(i).getTag();
                ((PosterSearchActivity) this.target).clearFilterText();
                PosterSearchActivity posterSearchActivity = (PosterSearchActivity) this.target;
                posterSearchActivity.startFilter(posterSearchActivity.savedFilterText);
                return;
        }
    }

    /**
     * Sets kind and target together for the activity-based branches.
     */
    public CheckedChangeHandler(com.velnevio.mydefaultpname.base.BaseActivity baseActivity, int i) {
        this.kind = i;
        this.target = baseActivity;
    }
}
