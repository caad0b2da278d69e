/*
 * Describes one home-grid tile as an ORMLite row that is also a Serializable object. Each
 * annotated field maps to the column named in its annotation, and the getters return the stored
 * values unchanged. The tile points to its HomeScreenGrid through grid_id, and the grid's
 * widgetsCollection gathers every row with that id. HomeScreenIcon rows point back through
 * widget_id and fill icons. screen is a foreign SponsorScreen that ORMLite loads along with the
 * tile.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Collection;

/**
 * One tile of a home grid, read from the grid JSON and stored with its grid. id is the tile's id
 * from the JSON. Image fields hold file names under the grid's imageBaseUrl. A tile is a grab bag
 * when type is "grabBag" or action is 58; its grid URLs are the grabBagJson* fields.
 */
public class HomeScreenWidget implements Serializable {

	/**
	 * The JSON id is the primary key rather than a generated one, so two tiles with the same id
	 * share one row key.
	 */
	@DatabaseField(columnName = "id", id = true)
	private long id;

	/**
	 * transient keeps Java serialization from following the link back to the grid, whose widgets
	 * refer to this tile in turn. The database link is still stored in grid_id.
	 */
	@DatabaseField(foreign = true, columnName = "grid_id")
	private transient HomeScreenGrid grid;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "action")
	private int action;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "webLink")
	private String webLink;

	@DatabaseField(columnName = "externalLink")
	private boolean externalLink;

	@DatabaseField(columnName = "eventFilterCode")
	private String eventFilterCode;

	@DatabaseField(columnName = "eventIdToLoad")
	private String eventIdToLoad;

	@DatabaseField(columnName = "grabBagJsonProd")
	private String grabBagJsonProd;

	@DatabaseField(columnName = "grabBagJsonAlt")
	private String grabBagJsonAlt;

	@DatabaseField(columnName = "grabBagJsonDev1")
	private String grabBagJsonDev1;

	@DatabaseField(columnName = "grabBagJsonDev2")
	private String grabBagJsonDev2;

	/**
	 * foreignAutoRefresh makes reading a tile also query its SponsorScreen row, so getScreen
	 * returns a filled object and not only its id.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "screen_id")
	private SponsorScreen screen;

	@DatabaseField(columnName = "iconName")
	private String iconName;

	@DatabaseField(columnName = "imageName")
	private String imageName;

	@DatabaseField(columnName = "bgImage")
	private String bgImage;

	@DatabaseField(columnName = "backgroundPhoneImage")
	private String backgroundPhoneImage;

	/**
	 * The column name starts with a capital P, unlike the field; raw queries must use
	 * "PhoneImage".
	 */
	@DatabaseField(columnName = "PhoneImage")
	private String phoneImage;

	@DatabaseField(columnName = "heroImage1")
	private String heroImage1;

	@DatabaseField(columnName = "heroImage2")
	private String heroImage2;

	@DatabaseField(columnName = "heroImage3")
	private String heroImage3;

	@DatabaseField(columnName = "landImage")
	private String landImage;

	@DatabaseField(columnName = "portImage")
	private String portImage;

	/**
	 * ORMLite fills this from the HomeScreenIcon rows whose widget_id equals this tile's id.
	 */
	@ForeignCollectionField
	private Collection<HomeScreenIcon> icons;

	@DatabaseField(columnName = "buildCodeFilter")
	private String buildCodeFilter;

	@DatabaseField(columnName = "buildCodeFilter3")
	private String buildCodeFilter3;

	@DatabaseField(columnName = "sunriseDateTime")
	private String sunriseDateTime;

	@DatabaseField(columnName = "sunsetDateTime")
	private String sunsetDateTime;

	/**
	 * The class has a no-argument constructor, so these initialisers run first: a tile whose JSON
	 * lacks a scale keeps 1f (unscaled), while a database read sets the stored value.
	 */
	@DatabaseField(columnName = "fontScale")
	private float fontScale = 1f;

	@DatabaseField(columnName = "phoneFontScale")
	private float phoneFontScale = 1f;

	@DatabaseField(columnName = "titleFontScale")
	private float titleFontScale = 1f;

	@DatabaseField(columnName = "phoneTitleFontScale")
	private float phoneTitleFontScale = 1f;

	@DatabaseField(columnName = "nameShadowOpacity")
	private String nameShadowOpacity;

	/**
	 * An int with no initialiser, so a tile that gives no value reads as 0.
	 */
	@DatabaseField(columnName = "backgroundImageBlurMode")
	private int backgroundImageBlurMode;

	@DatabaseField(columnName = "titleTextColor")
	private String titleTextColor;

	@DatabaseField(columnName = "shortTitleTextColor")
	private String shortTitleTextColor;

	@DatabaseField(columnName = "maxRows")
	private int maxRows;

	@DatabaseField(columnName = "channel")
	private String channel;

	@DatabaseField(columnName = "popUpStyle")
	private String popUpStyle;

	@DatabaseField(columnName = "popUpTitle")
	private String popUpTitle;

	@DatabaseField(columnName = "popUpBody")
	private String popUpBody;

	@DatabaseField(columnName = "imageJustification")
	private String imageJustification;

	/**
	 * The field is menuId but the column is menuIdCol; the two names differ.
	 */
	@DatabaseField(columnName = "menuIdCol")
	private String menuId;

	@DatabaseField(columnName = "accessLevel")
	private String accessLevel;

	/**
	 * The id from the JSON, which is also the row key.
	 */
	public long getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getAction() {
		return action;
	}

	public String getTitle() {
		return title;
	}

	public String getWebLink() {
		return webLink;
	}

	/**
	 * Despite the get prefix, this returns the boolean flag as stored.
	 */
	public boolean getExternalLink() {
		return externalLink;
	}

	public String getEventFilterCode() {
		return eventFilterCode;
	}

	public String getEventIdToLoad() {
		return eventIdToLoad;
	}

	public String getGrabBagJsonProd() {
		return grabBagJsonProd;
	}

	public String getGrabBagJsonAlt() {
		return grabBagJsonAlt;
	}

	public String getGrabBagJsonDev1() {
		return grabBagJsonDev1;
	}

	public String getGrabBagJsonDev2() {
		return grabBagJsonDev2;
	}

	public SponsorScreen getScreen() {
		return screen;
	}

	/**
	 * The only setter shown here. The new screen is written as its id in screen_id when the tile
	 * is saved again.
	 */
	public void setScreen(SponsorScreen screen) {
		this.screen = screen;
	}

	public String getIconName() {
		return iconName;
	}

	public String getImageName() {
		return imageName;
	}

	public String getBgImage() {
		return bgImage;
	}

	public String getBackgroundPhoneImage() {
		return backgroundPhoneImage;
	}

	public String getPhoneImage() {
		return phoneImage;
	}

	public String getHeroImage1() {
		return heroImage1;
	}

	public String getHeroImage2() {
		return heroImage2;
	}

	public String getHeroImage3() {
		return heroImage3;
	}

	public String getLandImage() {
		return landImage;
	}

	public String getPortImage() {
		return portImage;
	}

	/**
	 * Returns the collection held in the field, not a copy.
	 */
	public Collection<HomeScreenIcon> getIcons() {
		return icons;
	}

	public String getPopUpTitle() {
		return popUpTitle;
	}

	public String getPopUpBody() {
		return popUpBody;
	}

	public String getAccessLevel() {
		return accessLevel;
	}
}
