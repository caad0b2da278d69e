package com.velnevio.mydefaultpname.menu;

import java.util.List;

/**
 * A secondary menu as parsed from its JSON: the shared colours and the buttons.
 */
public class SecondaryMenuJson {
    private String btnTextColorRGBA;
    private String btnImageTintColorRGBA;
    private List<SecondaryMenuButton> hsMenuBtns;

    public String getBtnTextColorRGBA() {
        return btnTextColorRGBA;
    }

    public String getBtnImageTintColorRGBA() {
        return btnImageTintColorRGBA;
    }

    public List<SecondaryMenuButton> getHsMenuBtns() {
        return hsMenuBtns;
    }
}
