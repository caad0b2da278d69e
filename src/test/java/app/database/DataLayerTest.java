/*
 * Tests the database layer under Robolectric. It checks that every TypedDaoProvider type and
 * AppDataDao kind has its table and id column, and that a loader saves, finds and updates rows. It
 * also checks that an upgrade keeps rows and recreates a dropped table, and that the application's
 * cached records follow the stored event and client ids only after a clear. Test rows go in
 * through Rows.row as raw SQL.
 */
package app.database;

import static app.database.Rows.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.dao.TypedDaoProvider;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.table.TableUtils;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Inserts one row of column/value pairs into the loader's table. */
    private static void assertTableAndIdColumn(DataLoader loader, String what) throws Exception {
        // Asserts that the loader has a DAO and that its table exists. When getIdColumn is not
        // null, it also asserts the table has that column; the BaseDaoImpl cast assumes an ORMLite
        // DAO.
        assertNotNull(what, loader.getDao());
        assertTrue(what + " table", loader.getDao().isTableExists());
        String id = loader.getIdColumn();
        if (id != null) {
            assertTrue(what + " id column " + id, ((BaseDaoImpl<?, ?>) loader.getDao()).getTableInfo().hasColumnName(id));
        }
    }

    /** The helper is one database for the whole run: each test starts from empty tables. */
    @Before
    public void emptyTables() throws Exception {
        // Only the tables these tests fill are emptied: TypedDaoProvider types 4, 6 and 7 and
        // AppDataDao kind 8. Other tables keep what earlier tests left.
        for (DataLoader loader : new DataLoader[] {new TypedDaoProvider(context, 4), new TypedDaoProvider(context, 6),
                new TypedDaoProvider(context, 7), new AppDataDao(context, 8)}) {
            // The table name is backquoted so that a name clashing with an SQL keyword still
            // parses.
            loader.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) loader.getDao()).getTableName() + "`");
        }
    }

    @Test
    public void everyDaoTypeHasItsTableAndIdColumn() throws Exception {
        // Types 0 to 29 are tried. Type 5 must have no DAO at all, and every other type a table.
        for (int n = 0; n <= 29; n++) {
            TypedDaoProvider loader = new TypedDaoProvider(context, n);
            if (n == 5) {
                assertNull(loader.getDao());
            } else {
                assertTableAndIdColumn(loader, "TypedDaoProvider " + n);
            }
        }
        for (int k = 0; k <= 9; k++) {
            assertTableAndIdColumn(new AppDataDao(context, k), "AppDataDao " + k);
        }
        // Two id column names are pinned: TypedDaoProvider type 8 uses guid and AppDataDao kind 5
        // uses teamMemberID.
        assertEquals("guid", new TypedDaoProvider(context, 8).getIdColumn());
        assertEquals("teamMemberID", new AppDataDao(context, 5).getIdColumn());
    }

    @Test
    public void loaderSavesFindsAndUpdatesRows() throws Exception {
        DataLoader loader = new TypedDaoProvider(context, 4);
        // Only id and appEventID are set; the other columns take their table defaults.
        row(loader, "id", "a1", "appEventID", "E1");
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", "E1");
        AccountDetails found = (AccountDetails) loader.findFirst(params);
        found.setAccountID("42");
        // The row is read back by its id a1 through findById, so the new accountID is proved
        // written to the table, not just held in the object.
        loader.update(found);
        assertEquals("42", ((AccountDetails) loader.findById("a1")).getAccountID());
        params = new QueryParams();
        params.addEquals("appEventID", "E2");
        // A filter with no matching row makes findFirst return null rather than throw.
        assertNull(loader.findFirst(params));
    }

    @Test
    public void upgradeRunsOnAnExistingDatabase() throws Exception {
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
        row(new TypedDaoProvider(context, 7), "id", "c1");
        SQLiteDatabase db = helper.getWritableDatabase();
        // onUpgrade runs from version 1 to the current version over a database that already has a
        // row, and that row must still be there afterwards.
        helper.onUpgrade(db, helper.getConnectionSource(), 1, db.getVersion());
        assertEquals(1, new TypedDaoProvider(context, 7).queryAll().size());
    }

    /** An upgrade creates a table that is missing beside tables that already exist. */
    @Test
    public void upgradeCreatesATableMissingBesideExistingOnes() throws Exception {
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);
        // The Country table is dropped, with errors ignored, so the upgrade meets a database that
        // lacks one table.
        TableUtils.dropTable(helper.getConnectionSource(), Country.class, true);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onUpgrade(db, helper.getConnectionSource(), 1, db.getVersion());
        assertTrue(helper.daoOf(Country.class).isTableExists());
    }

    @Test
    public void cachedRecordsLoadByStoredIdsAndReloadAfterClear() throws Exception {
        // Events E1 and E2 each get an account, a config row and an app row under client C, so the
        // cache can be seen switching from one event to the other.
        for (String event : new String[] {"E1", "E2"}) {
            row(new TypedDaoProvider(context, 4), "id", "acc" + event, "appEventID", event, "appClientID", "C", "accountID", "A" + event);
            row(new TypedDaoProvider(context, 6), "appEventID", event, "appClientID", "C");
            row(new AppDataDao(context, 8), "id", "app" + event, "eventID", event, "clientID", "C");
        }
        // Type 7 gets one row; the container and settings checks below only need something to
        // load.
        row(new TypedDaoProvider(context, 7), "id", "c1");

        Analytics.setIds("E1", "C");
        EventScribeApplication.clearCachedData();
        // After the clear, the account inserted for E1 loads, and its accountID is AE1.
        assertEquals("AE1", EventScribeApplication.getAccountDetails().getAccountID());
        assertEquals("E1", EventScribeApplication.getConference().getApp().getEventID());
        assertEquals("E1", EventScribeApplication.getConfigInfo().getAppEventID());
        assertNotNull(EventScribeApplication.getContainerInfo());
        assertNotNull(EventScribeApplication.getSettingsInfo());

        Analytics.setIds("E2", "C");
        // Changing the ids alone keeps the cached E1 account. Only clearCachedData makes the next
        // read load E2's records.
        assertEquals("AE1", EventScribeApplication.getAccountDetails().getAccountID());
        EventScribeApplication.clearCachedData();
        assertEquals("AE2", EventScribeApplication.getAccountDetails().getAccountID());
        assertEquals("E2", EventScribeApplication.getAppInfo().getEventID());
        assertEquals("E2", EventScribeApplication.getConfigInfo().getAppEventID());
    }
}
