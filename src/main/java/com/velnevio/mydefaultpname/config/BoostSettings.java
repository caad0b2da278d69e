/*
 * Holds, for each boost feature, the list of account roles it applies to.
 */
package com.velnevio.mydefaultpname.config;

import java.util.ArrayList;
import java.util.List;

/** The event's "boost" settings: for each feature, the account roles that get it. */
public class BoostSettings {
    /**
     * Every list starts empty rather than null, so a setting that is never filled reads as an
     * empty list; the fields are public and can be replaced, null included.
     */
    public List<String> boostAppUserRoles = new ArrayList<>();
    public List<String> boostAppUserPhoneRoles = new ArrayList<>();
    public List<String> boostPresenterRoles = new ArrayList<>();
    public List<String> boostPresenterPhoneRoles = new ArrayList<>();
    public List<String> boostSpeakerRoles = new ArrayList<>();
    public List<String> boostTeamMemberRoles = new ArrayList<>();
    public List<String> boostTeamMemberPhoneRoles = new ArrayList<>();
    public List<String> boostPresentationRoles = new ArrayList<>();
    public List<String> speakerReadyQrButtonRoles = new ArrayList<>();

    public List<String> getBoostPresentationRoles() {
        return boostPresentationRoles;
    }

    public List<String> getSpeakerReadyQrButtonRoles() {
        return speakerReadyQrButtonRoles;
    }
}
