/*
 * Holds the settings of one secondary-menu button: its action code, texts, image name, access and
 * unlock settings, colours and pop-up content. Every field is private and starts at its default.
 * Getters expose everything except the three pop-up fields, which can only be set, so apart from
 * those setters the values are fixed where the object is built.
 */
package com.velnevio.mydefaultpname.menu;

/**
 * One button of a secondary menu JSON.
 */
public class SecondaryMenuButton {
    /**
     * An int code, unlike the string fields around it.
     */
    private int action;
    private String activity;
    private String heading;
    private String phoneHeading;
    private String imageName;
    private String accessibilityLabel;
    /**
     * Paired with accessLevelErrorMessage below; both are plain strings with no checking here.
     */
    private String accessLevel;
    private String accessLevelErrorMessage;
    /**
     * The audio and visual unlock codes share the single error text in unlockCodeErrMsg.
     */
    private String audioUnlockCodes;
    private String visualUnlockCodes;
    private String unlockCodeErrMsg;
    /**
     * Per-button colours kept as RGBA strings; nothing in this class parses them.
     */
    private String btnTextColorRGBA;
    private String btnImageTintColorRGBA;
    private int popUpStyle;
    private String popUpTitle;
    private String popUpBody;

    public int getAction() {
        return action;
    }

    public String getActivity() {
        return activity;
    }

    public String getHeading() {
        return heading;
    }

    public String getPhoneHeading() {
        return phoneHeading;
    }

    public String getImageName() {
        return imageName;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public String getAccessLevelErrorMessage() {
        return accessLevelErrorMessage;
    }

    public String getAudioUnlockCodes() {
        return audioUnlockCodes;
    }

    public String getVisualUnlockCodes() {
        return visualUnlockCodes;
    }

    public String getUnlockCodeErrMsg() {
        return unlockCodeErrMsg;
    }

    public String getBtnTextColorRGBA() {
        return btnTextColorRGBA;
    }

    public String getBtnImageTintColorRGBA() {
        return btnImageTintColorRGBA;
    }

    /**
     * popUpStyle, popUpTitle and popUpBody have setters but no getters in this class.
     */
    public void setPopUpStyle(int popUpStyle) {
        this.popUpStyle = popUpStyle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public void setPopUpBody(String popUpBody) {
        this.popUpBody = popUpBody;
    }
}
