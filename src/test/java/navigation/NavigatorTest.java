/*
 * Calls MainNavigator.openPresentations with search mode 3 and a sessionId, then checks the
 * started intent. It must target PresentationSearchActivity, resolve to a declared activity, and
 * carry a "bundle" extra that parses back into the same mode and session.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.database.QueryParams;

import com.velnevio.mydefaultpname.PresentationSearchActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    @Test
    public void openPresentationsStartsTheSearchScreenWithTheBundleItReads() {
        Application app = RuntimeEnvironment.getApplication();
        MainNavigator.openPresentations(app, 3, Collections.singletonMap("sessionId", "S1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PresentationSearchActivity.class.getName(), started.getComponent().getClassName());
        // Non-null only if the manifest declares the target activity.
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        QueryParams params = new QueryParams(started.getBundleExtra("bundle"));
        // parse() fills searchMode and sessionId, so they are read only after it.
        params.parse();
        assertEquals(3, params.searchMode);
        assertEquals("S1", params.sessionId);
    }
}
