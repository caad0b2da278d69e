/*
 * Replaces an event's stored home grid with a downloaded one. store first finds the earlier grids
 * that match the event, the grid type and, when set, the grab-bag widget. It deletes each one's
 * icons, widgets, banners and the grid row. It then writes the new graph with parents before
 * children, setting private parent links and scope ids by reflection. save is the public entry and
 * turns database failures into unchecked exceptions.
 */
package persistence;

import app.database.EventDatabaseHelper;
import app.database.QueryParams;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stores a downloaded home grid for an event, with its tiles, icons, sponsor screens and sticky
 * banners, in place of the event's earlier grid of the same type (and grab-bag widget).
 */
public final class HomeScreenGridSaver {
    public final String eventId;
    public final String clientId;
    public final HomeScreenGrid grid;

    public HomeScreenGridSaver(String eventId, String clientId, HomeScreenGrid grid) {
        this.eventId = eventId;
        this.clientId = clientId;
        this.grid = grid;
    }

    // Sets a field the entity keeps private (parent links and scope ids).
    private static void link(Object record, String name, Object value) throws SQLException {
        // Walks from the runtime class up through its superclasses, so a field declared on a
        // parent entity is found too; when no class declares the name, the loop ends and nothing
        // is set, without any error.
        for (Class<?> c = record.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(record, value);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new SQLException(e);
            }
        }
    }

    /**
     * Mirrors link for reading. A field that no class declares returns null, which callers cannot
     * tell apart from a field that holds null.
     */
    private static Object get(Object record, String name) throws SQLException {
        for (Class<?> c = record.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(record);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new SQLException(e);
            }
        }
        return null;
    }

    /**
     * A database failure is thrown as an IllegalStateException.
     */
    public void save() {
        // Callers get an IllegalStateException that wraps the SQLException. Rows written before
        // the failure are not rolled back here.
        try {
            store();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void store() throws SQLException {
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(EventScribeApplication.instance);
        Dao<HomeScreenGrid, Object> gridDao = helper.daoOf(HomeScreenGrid.class);
        Dao<HomeScreenWidget, Object> widgetDao = helper.daoOf(HomeScreenWidget.class);
        Dao<HomeScreenIcon, Object> iconDao = helper.daoOf(HomeScreenIcon.class);
        Dao<StickyBanners, Object> bannersDao = helper.daoOf(StickyBanners.class);
        Dao<StickyBanner, Object> bannerDao = helper.daoOf(StickyBanner.class);
        Dao<SponsorScreen, Object> screenDao = helper.daoOf(SponsorScreen.class);
        Dao<SponsorScreenWidget, Object> screenWidgetDao = helper.daoOf(SponsorScreenWidget.class);
        Dao<SponsorScreenProgress, Object> progressDao = helper.daoOf(SponsorScreenProgress.class);
        Dao<SponsorScreenImageSet, Object> imageSetDao = helper.daoOf(SponsorScreenImageSet.class);

        // The old-grid query always matches the event id and grid type. A grabBagWidgetId
        // condition is added only when the new grid has one; otherwise old grids are matched on
        // event and type alone.
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", eventId);
        params.addEquals("gridType", get(grid, "gridType"));
        Object grabBagWidgetId = get(grid, "grabBagWidgetId");
        if (grabBagWidgetId != null) {
            params.addEquals("grabBagWidgetId", grabBagWidgetId);
        }
        // Children go before their parents: icons before their widget, widgets and banners before
        // the grid. No stored row is left pointing at a deleted parent.
        List<HomeScreenGrid> old = new HomeScreenGridDao(EventScribeApplication.instance).query(params);
        if (old != null) {
            for (HomeScreenGrid oldGrid : old) {
                if (oldGrid.getWidgetsCollection() != null) {
                    // Copied first: the stored collection reads lazily from the table being changed.
                    for (HomeScreenWidget widget : new ArrayList<HomeScreenWidget>(oldGrid.getWidgetsCollection())) {
                        if (widget.getIcons() != null) {
                            iconDao.delete(new ArrayList<HomeScreenIcon>(widget.getIcons()));
                        }
                        widgetDao.delete(widget);
                    }
                }
                StickyBanners oldBanners = oldGrid.getStickyBanners();
                if (oldBanners != null) {
                    if (oldBanners.getBannerCollection() != null) {
                        bannerDao.delete(new ArrayList<StickyBanner>(oldBanners.getBannerCollection()));
                    }
                    bannersDao.delete(oldBanners);
                }
                gridDao.delete(oldGrid);
            }
        }

        // The scope ids are set before the grid is created, so the stored row carries this event
        // and client.
        link(grid, "appEventID", eventId);
        link(grid, "appClientID", clientId);
        // The banners container is created before its banners, and each banner is linked to it
        // first. All of this happens before the grid row is written.
        StickyBanners banners = grid.getStickyBanners();
        if (banners != null) {
            Collection<StickyBanner> list = banners.getBannerCollection();
            bannersDao.create(banners);
            if (list != null) {
                for (StickyBanner banner : list) {
                    link(banner, "stickyBanners", banners);
                    bannerDao.create(banner);
                }
            }
        }
        // The grid is created before its widgets, so each widget's grid link refers to a stored
        // row. A grid without widgets is complete once this row exists.
        gridDao.create(grid);
        if (grid.getWidgets() == null) {
            return;
        }
        for (HomeScreenWidget widget : grid.getWidgets()) {
            if (widget == null) {
                continue;
            }
            link(widget, "grid", grid);
            // A sponsor screen is created before its widgets, and each screen widget's progress
            // before the screen widget itself. Image sets come after it, linked to the stored
            // screen widget.
            SponsorScreen screen = (SponsorScreen) get(widget, "screen");
            if (screen != null) {
                Collection<SponsorScreenWidget> screenWidgets = screen.getWidgetsCollection();
                screenDao.create(screen);
                if (screenWidgets != null) {
                    for (SponsorScreenWidget screenWidget : screenWidgets) {
                        link(screenWidget, "screen", screen);
                        SponsorScreenProgress progress = (SponsorScreenProgress) get(screenWidget, "progress");
                        if (progress != null) {
                            progressDao.create(progress);
                        }
                        Collection<SponsorScreenImageSet> imageSets = (Collection<SponsorScreenImageSet>) get(screenWidget, "imageSet");
                        // Screen widgets and home widgets use createOrUpdate, so a row with an
                        // existing id is updated, not duplicated. Icons, banners and progress use
                        // plain create.
                        screenWidgetDao.createOrUpdate(screenWidget);
                        if (imageSets != null) {
                            for (SponsorScreenImageSet imageSet : imageSets) {
                                link(imageSet, "widget", screenWidget);
                                imageSetDao.createOrUpdate(imageSet);
                            }
                        }
                    }
                }
            }
            Collection<HomeScreenIcon> icons = widget.getIcons();
            // The widget row is written before its icons are linked and created. A null icon
            // collection leaves the widget with no icons.
            widgetDao.createOrUpdate(widget);
            if (icons != null) {
                for (HomeScreenIcon icon : icons) {
                    link(icon, "widget", widget);
                    iconDao.create(icon);
                }
            }
        }
    }
}
