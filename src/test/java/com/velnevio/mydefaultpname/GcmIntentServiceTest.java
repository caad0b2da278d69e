/*
 * Sends a data message through Fcm.send, then polls for up to 15 s until a notification is active.
 * Each round idles the main looper and then drains the services started on the application,
 * checking that each explicit one is GcmIntentService and running it with Robolectric, since
 * Robolectric records started services without running them. Once a notification shows, the test
 * checks where the title and message landed and that firing its content intent starts
 * ContainerLoadActivity.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.fcm.Fcm;

/** A pushed message reaches GcmIntentService through Firebase's receiver and shows as a notification. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @Test
    public void aPushedMessageIsShownAndItsTapOpensTheContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A LinkedHashMap keeps the title and message in the order they were put.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("title", "Keynote moved");
        data.put("message", "Now in Hall B");
        Fcm.send(app, data);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        long end = System.currentTimeMillis() + 15000;
        while (manager.getActiveNotifications().length == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedService removes each intent it returns, so this loop empties the queue
            // and no service is run twice.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                // Intents without a component are passed over; only explicit ones are checked and
                // run.
                if (started.getComponent() != null) {
                    assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
                    // create() and then startCommand with startId 1 deliver the recorded intent as
                    // the system would.
                    Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
                }
            }
            // Gives work on other threads time to post to the looper before the next round.
            Thread.sleep(20);
        }

        Notification shown = manager.getActiveNotifications()[0].getNotification();
        // The pushed title is shown as the notification's text and the message as its sub text.
        assertEquals("Keynote moved", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Now in Hall B", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        // Firing the PendingIntent is recorded as an activity start on the application, read on
        // the next line.
        shown.contentIntent.send();
        assertEquals(ContainerLoadActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
