package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * A home tile grid. Read from JSON it carries its tiles in widgets; read from the database they
 * are in widgetsCollection. gridType is "Brickwall" for an event's home grid and "GrabBag" for a
 * grab-bag grid, which also records the widget it belongs to in grabBagWidgetId.
 */
public class HomeScreenGrid implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "gridType")
	private String gridType;

	@DatabaseField(columnName = "grabBagWidgetId")
	private String grabBagWidgetId;

	@DatabaseField(columnName = "imageBaseUrl")
	private String imageBaseUrl;

	@DatabaseField(columnName = "hideSecondaryMenu")
	private boolean hideSecondaryMenu;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "stickyBanners_id")
	private StickyBanners stickyBanners;

	private List<HomeScreenWidget> widgets;

	@ForeignCollectionField
	private Collection<HomeScreenWidget> widgetsCollection;

	public void setGridType(String gridType) {
		this.gridType = gridType;
	}

	public void setGrabBagWidgetId(String grabBagWidgetId) {
		this.grabBagWidgetId = grabBagWidgetId;
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public boolean hideSecondaryMenu() {
		return hideSecondaryMenu;
	}

	public StickyBanners getStickyBanners() {
		return stickyBanners;
	}

	public List<HomeScreenWidget> getWidgets() {
		return widgets;
	}

	public Collection<HomeScreenWidget> getWidgetsCollection() {
		return widgetsCollection;
	}
}
