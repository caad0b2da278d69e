/*
 * Checks that the unique work named CountryStatesWork, which the test never enqueues itself,
 * succeeds, and that the first stored country is United States with 50 states.
 */
package com.velnevio.mydefaultpname.janus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.ProfileLocations.Country;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryStatesWorkTest {

    @Test
    public void theApplicationsStartLoadsTheCountriesAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkInfo info = null;
        // Polls up to 100 times, idling the main looper and then sleeping 50 ms, and stops as soon
        // as the work reaches a finished state. get(0) requires the work to be enqueued already on
        // the first pass.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            info = WorkManager.getInstance(context).getWorkInfosForUniqueWork("CountryStatesWork").get().get(0);
            if (info.getState().isFinished()) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The countries are read back through the typed DAO once the work has succeeded.
        List<?> countries = new TypedDaoProvider(context, 28).queryAll();
        Country first = (Country) countries.get(0);
        assertEquals("United States", first.getCountryName());
        assertEquals(50, first.getStates().size());
    }
}
