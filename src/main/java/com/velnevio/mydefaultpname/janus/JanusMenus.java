/*
 * Wraps the parsed secondary menu, set once in the constructor; JanusJson.convertJsonMenu reads it
 * and skips a null menu.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;

/**
 * The menus section of the Janus JSON.
 */
public class JanusMenus {
    private SecondaryMenuJson secondaryMenu;

    public JanusMenus(SecondaryMenuJson secondaryMenu) {
        this.secondaryMenu = secondaryMenu;
    }

    public SecondaryMenuJson getSecondaryMenu() {
        return secondaryMenu;
    }
}
