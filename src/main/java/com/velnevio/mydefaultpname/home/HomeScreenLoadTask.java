/*
 * Syncs home screen grids for a conference in one of two modes set at construction. Mode 0 picks a
 * home screen URL from the conference config, downloads that grid with Retrofit, saves it as the
 * Brickwall grid and posts refresh events on the EventBus. The other mode queries the stored
 * Brickwall grids for the event and loads each grab bag widget and each of the account's role
 * tiles; loading a grab bag means downloading and saving its own GrabBag grid and posting a
 * GrabBagEvent. isSyncNeeded lets the second mode run only when the config version and the stored
 * widgets call for it.
 */
package com.velnevio.mydefaultpname.home;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import org.greenrobot.eventbus.EventBus;
import app.di.NetworkFactory;
import persistence.HomeScreenGridSaver;
import sync.BaseSyncTask;
import widgetevents.GrabBagEvent;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public final class HomeScreenLoadTask extends BaseSyncTask {
    /**
     * 0 means fetch the main grid; any other value means load the grab bag widgets of the stored
     * grids.
     */
    public final int mode;

    public HomeScreenLoadTask(int mode, Conference conference) {
        super(conference);
        this.mode = mode;
    }

    @Override
    public final boolean sync() {
        switch (this.mode) {
            case 0: {
                boolean z = false;
                String altHomeScreenUrl;
                Conference conference = this.conference;
                // Developer accounts get their own home screen URLs before the alternate and regular ones.
                if (c_2.F(conference.getConfig().getDev1HomeScreenUrl()) && "PPPP1111".equals(conference.getAccount().getAccountKey())) {
                    altHomeScreenUrl = conference.getConfig().getDev1HomeScreenUrl();
                } else if (c_2.F(conference.getConfig().getDev2HomeScreenUrl()) && "VVVV1111".equals(conference.getAccount().getAccountKey())) {
                    altHomeScreenUrl = conference.getConfig().getDev2HomeScreenUrl();
                } else if (c_2.F(conference.getConfig().getAltHomeScreenUrl())) {
                    altHomeScreenUrl = conference.getConfig().getAltHomeScreenUrl();
                } else if (c_2.F(conference.getConfig().getHomeScreenUrl())) {
                    altHomeScreenUrl = conference.getConfig().getHomeScreenUrl();
                } else {
                    altHomeScreenUrl = null;
                }
                // With no usable URL nothing is fetched, and false is returned.
                if (c_2.F(altHomeScreenUrl)) {
                    HomeScreenGrid homeScreenGrid;
                    String eventId = conference.getEventId();
                    String clientId = conference.getClientId();
                    // The URL is split at its last '/'. The part up to and including the slash
                    // becomes the Retrofit base URL and the rest becomes the file name, so
                    // x/y/grid.json gives the base x/y/ and the name grid.json.
                    String substring = altHomeScreenUrl.substring(0, altHomeScreenUrl.lastIndexOf(47) + 1);
                    altHomeScreenUrl = altHomeScreenUrl.substring(altHomeScreenUrl.lastIndexOf(47) + 1);
                    Call<HomeScreenGrid> homeScreenGrid2 = NetworkFactory.createRetrofit(substring).create(HomeScreenDownloaderRester.class).getHomeScreenGrid(altHomeScreenUrl);
                    try {
                        // execute() runs the call synchronously. Any exception, including a
                        // network failure, is swallowed and leaves the result false.
                        homeScreenGrid = (HomeScreenGrid) homeScreenGrid2.execute().body();
                        if (homeScreenGrid != null) {
                            // Tagging the grid Brickwall is what lets the other mode and
                            // isSyncNeeded find it by gridType.
                            homeScreenGrid.setGridType("Brickwall");
                            new HomeScreenGridSaver(eventId, clientId, homeScreenGrid).save();
                            // The events are posted only after the save, so subscribers that
                            // reload stored data see the new grid.
                            EventBus.getDefault().post(new HomeRefreshEvent());
                            EventBus.getDefault().post(new LeadSettingsActivity2());
                            z = true;
                        }
                    } catch (Exception e) {
                    }
                }
                return z;
            }
            default: {
                Conference conference2 = this.conference;
                String eventId2 = conference2.getEventId();
                conference2.getClientId();
                EventScribeApplication iconContext = EventScribeApplication.instance;
                EventDatabaseHelper.getInstance(iconContext);
                EventDatabaseHelper.getInstance(iconContext).daoOf(HomeScreenIcon.class);
                DataLoader homeScreenGridDao = new HomeScreenGridDao(EventScribeApplication.instance);
                QueryParams queryParams = new QueryParams();
                // Only this event's Brickwall grids are read; the GrabBag grids saved by
                // loadGrabBagGrid are not picked up by this query.
                queryParams.addEquals("appEventID", eventId2);
                queryParams.addEquals("gridType", "Brickwall");
                List athenaORMLiteDataLoader = homeScreenGridDao.query(queryParams);
                EventScribeApplication widgetContext = EventScribeApplication.instance;
                EventDatabaseHelper.getInstance(widgetContext);
                EventDatabaseHelper.getInstance(widgetContext).daoOf(HomeScreenWidget.class);
                EventScribeApplication tileRowContext = EventScribeApplication.instance;
                EventDatabaseHelper.getInstance(tileRowContext);
                EventDatabaseHelper.getInstance(tileRowContext).daoOf(TileRow.class);
                EventScribeApplication subwidgetContext = EventScribeApplication.instance;
                EventDatabaseHelper.getInstance(subwidgetContext);
                EventDatabaseHelper.getInstance(subwidgetContext).daoOf(Subwidget.class);
                // Starts true, so a null or empty query result counts as success. A failing widget
                // load turns it false, but the loops still try the remaining widgets.
                boolean allLoaded = true;
                if (athenaORMLiteDataLoader != null && athenaORMLiteDataLoader.size() > 0) {
                    for (int i2 = 0; i2 < athenaORMLiteDataLoader.size(); i2++) {
                        Iterator<HomeScreenWidget> it = ((HomeScreenGrid) athenaORMLiteDataLoader.get(i2)).getWidgetsCollection().iterator();
                        while (it.hasNext()) {
                            if (!loadWidget(it.next())) {
                                allLoaded = false;
                            }
                        }
                        // This loop sits inside the grid loop, so the role tiles are processed
                        // once for each stored grid; with two matching grids, each role tile is
                        // loaded twice.
                        for (HomeScreenWidget roleTile : conference2.getAccount().getRoleTiles()) {
                            if (!loadWidget(roleTile)) {
                                allLoaded = false;
                            }
                        }
                    }
                }
                return allLoaded;
            }
        }
    }

    @Override
    public final boolean isSyncNeeded() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                boolean startSync = false;
                Conference conference = this.conference;
                if (conference.getConfig().getHomeScreenVersion() > 1) {
                    String eventId = conference.getEventId();
                    conference.getClientId();
                    DataLoader homeScreenGridDao = new HomeScreenGridDao(EventScribeApplication.instance);
                    QueryParams queryParams = new QueryParams();
                    queryParams.addEquals("appEventID", eventId);
                    queryParams.addEquals("gridType", "Brickwall");
                    List athenaORMLiteDataLoader = homeScreenGridDao.query(queryParams);
                    if (athenaORMLiteDataLoader != null && athenaORMLiteDataLoader.size() > 0) {
                        for (int i = 0; i < athenaORMLiteDataLoader.size(); i++) {
                            for (HomeScreenWidget homeScreenWidget : ((HomeScreenGrid) athenaORMLiteDataLoader.get(i)).getWidgetsCollection()) {
                                // A widget counts as a grab bag by its type grabBag or by action
                                // 58, the same test that loadWidget uses.
                                if (homeScreenWidget.getType().equals("grabBag") || homeScreenWidget.getAction() == 58) {
                                    // The prod and alt URLs count for any account. The two
                                    // developer URLs count only for their matching account keys,
                                    // which are the same keys that getGrabBagJson checks.
                                    if (c_2.F(homeScreenWidget.getGrabBagJsonProd()) || c_2.F(homeScreenWidget.getGrabBagJsonAlt()) || (c_2.F(homeScreenWidget.getGrabBagJsonDev1()) && "PPPP1111".equals(conference.getAccount().getAccountKey()))) {
                                        return true;
                                    }
                                    if (c_2.F(homeScreenWidget.getGrabBagJsonDev2()) && "VVVV1111".equals(conference.getAccount().getAccountKey())) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Stays false when no widget matches, including when nothing is stored.
                return startSync;
        }
    }

    /**
     * Downloads the grid at the given URL, split at its last '/' as in mode 0. It saves that grid
     * as a GrabBag grid tied to the widget's ID, then loads each non-null widget in it, so grab
     * bags nested inside are fetched in turn. An IOException is swallowed, and other exceptions
     * reach loadWidget.
     */
    public void loadGrabBagGrid(HomeScreenWidget homeScreenWidget, String str) {
        Conference conference = this.conference;
        String eventId = conference.getEventId();
        String clientId = conference.getClientId();
        String substring = str.substring(0, str.lastIndexOf(47) + 1);
        String substring2 = str.substring(str.lastIndexOf(47) + 1);
        Call<HomeScreenGrid> homeScreenGrid = NetworkFactory.createRetrofit(substring).create(HomeScreenDownloaderRester.class).getHomeScreenGrid(substring2);
        if (homeScreenGrid != null) {
            try {
                HomeScreenGrid homeScreenGrid2 = (HomeScreenGrid) homeScreenGrid.execute().body();
                if (homeScreenGrid2 != null) {
                    homeScreenGrid2.setGridType("GrabBag");
                    // The ID is stored as a string by concatenation, so an ID of 42 becomes "42".
                    homeScreenGrid2.setGrabBagWidgetId("" + homeScreenWidget.getId());
                    new HomeScreenGridSaver(eventId, clientId, homeScreenGrid2).save();
                    if (homeScreenGrid2.getWidgets() != null) {
                        for (HomeScreenWidget loadWidget : homeScreenGrid2.getWidgets()) {
                            if (loadWidget != null) {
                                // The results of nested loads are ignored, so a nested failure
                                // does not change what the caller returns.
                                loadWidget(loadWidget);
                            }
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns true for widgets that are not grab bags. For grab bags, GrabBagEvent is posted
     * even when there is no URL or the download hit an IOException. Returns false only when an
     * exception escapes.
     */
    public boolean loadWidget(HomeScreenWidget homeScreenWidget) {
        if (homeScreenWidget.getType().equals("grabBag") || homeScreenWidget.getAction() == 58) {
            try {
                String grabBagJson = getGrabBagJson(homeScreenWidget);
                if (grabBagJson != null) {
                    loadGrabBagGrid(homeScreenWidget, grabBagJson);
                }
                EventBus eventDispatcher = EventBus.getDefault();
                String widgetId = "" + homeScreenWidget.getId();
                eventDispatcher.post(new GrabBagEvent(widgetId));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the grab bag URL in priority order: the first developer URL for its account key, the
     * second developer URL for its key, then alt, then prod. Returns null when none passes c_2.F.
     */
    public String getGrabBagJson(HomeScreenWidget homeScreenWidget) {
        Conference conference = this.conference;
        if (c_2.F(homeScreenWidget.getGrabBagJsonDev1()) && "PPPP1111".equals(conference.getAccount().getAccountKey())) {
            return homeScreenWidget.getGrabBagJsonDev1();
        }
        if (c_2.F(homeScreenWidget.getGrabBagJsonDev2()) && "VVVV1111".equals(conference.getAccount().getAccountKey())) {
            return homeScreenWidget.getGrabBagJsonDev2();
        }
        if (c_2.F(homeScreenWidget.getGrabBagJsonAlt())) {
            return homeScreenWidget.getGrabBagJsonAlt();
        }
        if (c_2.F(homeScreenWidget.getGrabBagJsonProd())) {
            return homeScreenWidget.getGrabBagJsonProd();
        }
        return null;
    }
}
