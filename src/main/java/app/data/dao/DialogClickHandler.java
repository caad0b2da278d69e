/*
 * Carries out the confirming action of several dialogs: `kind` picks a branch, and `target` is
 * cast to the object that branch acts on. Kinds 0 and 1 delete a to-do or a meeting from its
 * store, finish the screen and dismiss the dialog. Kind 2 sets the account share flag to "0" and
 * saves the profile, and kind 3 runs the message screen's back-press and finishes it. Kind 4 calls
 * `B(false)` on a `RuntimePermissionActivity`, and any other kind deletes a presentation's
 * downloads.
 */
package app.data.dao;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.messages.SendMessageActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.todos.TodoDetailActivity;
import com.desmond.squarecamera.RuntimePermissionActivity;
import app.sync.PosterImageUrlFactory;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Object obj = target;
        // Only kinds 0 and 1 call `dialog.dismiss()` themselves. The other branches leave the
        // dialog object untouched.
        switch (kind) {
            case 0:
                int todoInitialId = TodoDetailActivity.INITIAL_ID;
                TodoDetailActivity todoDetailActivity = (TodoDetailActivity) obj;
                // The result of `getClass()` is discarded. The call throws `NullPointerException`
                // if `target` is null, before the delete runs.
                todoDetailActivity.getClass();
                todoDetailActivity.todoStore.delete(todoDetailActivity.todo);
                todoDetailActivity.finish();
                dialog.dismiss();
                return;
            case 1:
                int meetingInitialId = MeetingActivity.INITIAL_ID;
                MeetingActivity meetingActivity = (MeetingActivity) obj;
                // `createSyncable` runs on the meeting data before the store delete. It uses the
                // application context and the activity's `getConference2()` both for the
                // `PosterImageUrlFactory` and as a direct argument.
                meetingActivity.meetingData.createSyncable(meetingActivity.getApplicationContext(), 
					new PosterImageUrlFactory(meetingActivity.getApplicationContext(), meetingActivity.getConference2()), 
					meetingActivity.getConference2(), true);
                meetingActivity.meetingStore.delete(meetingActivity.meetingData);
                meetingActivity.finish();
                dialog.dismiss();
                return;
            case 2:
                int noSelection = AttendeeProfileActivity.noSelection;
                AttendeeProfileActivity attendeeProfileActivity = (AttendeeProfileActivity) obj;
                attendeeProfileActivity.getClass();
                // The share flag on the application-wide account details is set before
                // `saveProfileAndExit` is called, so the change is already in place when the
                // profile is saved.
                EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
                attendeeProfileActivity.saveProfileAndExit();
                return;
            case 3:
                SendMessageActivity sendMessageActivity = (SendMessageActivity) obj;
                // The back-press behaviour comes from a static helper that receives the activity.
                // `finish` is then called as a separate step.
                SendMessageActivity.callSuperOnBackPressed(sendMessageActivity);
                sendMessageActivity.finish();
                return;
            case 4:
                RuntimePermissionActivity runtimePermissionActivity = (RuntimePermissionActivity) obj;
                int permissionFlag = RuntimePermissionActivity.F;
                runtimePermissionActivity.B(false);
                return;
            // Any kind not matched above, such as 5 or a negative value, treats `target` as a
            // `Presentation`.
            default:
                ((Presentation) obj).deleteDownloads();
                return;
        }
    }
}
