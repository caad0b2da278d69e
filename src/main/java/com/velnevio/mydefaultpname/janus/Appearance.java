/*
 * Holds the Janus colour settings as plain strings. The eight fields are filled through the
 * setters or by a JSON reader, and read back through the getters unchanged. No parsing or format
 * check happens here, so a malformed or missing colour reaches whoever converts it.
 */
package com.velnevio.mydefaultpname.janus;

/**
 * The appearance section of the Janus JSON: colours as hex texts.
 */
public class Appearance {
    /**
     * Each colour stays in the text form it arrived in; a value such as "#1A2B3C" is not turned
     * into an int here.
     */
    private String backgroundHexColor;
    private String navigationBackgroundHexColor;
    private String navigationForegroundHexColor;
    private String buttonHexColor;
    private String buttonTextHexColor;
    private String buttonIconHexColor;
    /**
     * Colours for the menu background (menuBg) and foreground (menuFg).
     */
    private String menuBgHexColor;
    private String menuFgHexColor;

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    /**
     * Every setter stores its argument as given, null included, and does no check.
     */
    public void setBackgroundHexColor(String backgroundHexColor) {
        this.backgroundHexColor = backgroundHexColor;
    }

    public String getNavigationBackgroundHexColor() {
        return navigationBackgroundHexColor;
    }

    public void setNavigationBackgroundHexColor(String navigationBackgroundHexColor) {
        this.navigationBackgroundHexColor = navigationBackgroundHexColor;
    }

    public String getNavigationForegroundHexColor() {
        return navigationForegroundHexColor;
    }

    public void setNavigationForegroundHexColor(String navigationForegroundHexColor) {
        this.navigationForegroundHexColor = navigationForegroundHexColor;
    }

    public String getButtonHexColor() {
        return buttonHexColor;
    }

    public void setButtonHexColor(String buttonHexColor) {
        this.buttonHexColor = buttonHexColor;
    }

    public String getButtonTextHexColor() {
        return buttonTextHexColor;
    }

    public void setButtonTextHexColor(String buttonTextHexColor) {
        this.buttonTextHexColor = buttonTextHexColor;
    }

    public String getButtonIconHexColor() {
        return buttonIconHexColor;
    }

    public void setButtonIconHexColor(String buttonIconHexColor) {
        this.buttonIconHexColor = buttonIconHexColor;
    }

    public String getMenuBgHexColor() {
        return menuBgHexColor;
    }

    public void setMenuBgHexColor(String menuBgHexColor) {
        this.menuBgHexColor = menuBgHexColor;
    }

    public String getMenuFgHexColor() {
        return menuFgHexColor;
    }

    public void setMenuFgHexColor(String menuFgHexColor) {
        this.menuFgHexColor = menuFgHexColor;
    }
}
