package shared;

import homewidgets.WidgetClickListenerFactory;

/**
 * How a tile wall is built: the style code, the account's access level (tiles that ask for
 * another level are left out) and the factory of each tile's click listener.
 */
public final class TileWallConfig {
    public final int style;
    public final String accessLevel;
    public final WidgetClickListenerFactory clickHandler;

    public TileWallConfig(int style, String accessLevel, WidgetClickListenerFactory clickHandler) {
        this.style = style;
        this.accessLevel = accessLevel;
        this.clickHandler = clickHandler;
    }
}
