package shared;

import common.MyPostsFeedLoader;

/**
 * How a tile wall is built: the style code, the account's access level (tiles that ask for
 * another level are left out) and the handler that opens a tapped tile.
 */
public final class TileWallConfig {
    public final int style;
    public final String accessLevel;
    public final MyPostsFeedLoader clickHandler;

    public TileWallConfig(int style, String accessLevel, MyPostsFeedLoader clickHandler) {
        this.style = style;
        this.accessLevel = accessLevel;
        this.clickHandler = clickHandler;
    }
}
