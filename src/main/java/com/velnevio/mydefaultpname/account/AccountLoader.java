package com.velnevio.mydefaultpname.account;

import android.content.Context;

import app.xml.BaseXmlHandler;

import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.Attributes;

/**
 * Parses an account server reply: one AccountDetails element (its tags named like the record's
 * fields) and an optional accountErrors text. The record is scoped to the given event and client; a
 * reply with no AccountDetails leaves it empty. Tags are read by their local name, or by their
 * qualified name where the parser is not namespace aware.
 */
public class AccountLoader extends BaseXmlHandler {

    public final String eventId;
    public final String clientId;
    public AccountDetails accountDetails;
    public String accountError;
    private boolean inside;

    public AccountLoader(Context context, Conference conference) {
        super(context, conference);
        this.eventId = conference.getEventId();
        this.clientId = conference.getClientId();
    }

    public AccountLoader(Context context, String eventId, String clientId) {
        super(context);
        this.eventId = eventId;
        this.clientId = clientId;
    }

    public String getErrorMessage() {
        return accountError;
    }

    @Override
    public void startDocument() {
        super.startDocument();
        accountDetails = new AccountDetails();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        buffer.setLength(0);
        if (localName.isEmpty()) {
            localName = qName;
        }
        if (localName.equals("AccountDetails")) {
            inside = true;
            accountDetails = new AccountDetails();
            setField(accountDetails, "appEventID", eventId);
            setField(accountDetails, "appClientID", clientId);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = buffer.toString().trim();
        buffer.setLength(0);
        if (localName.isEmpty()) {
            localName = qName;
        }
        if (localName.equals("AccountDetails")) {
            inside = false;
        } else if (localName.equals("accountErrors")) {
            accountError = value;
        } else if (inside) {
            if (localName.equals("accountGenderPronouns")) {
                accountDetails.setPronouns(value);
            } else {
                setField(accountDetails, Character.toLowerCase(localName.charAt(0)) + localName.substring(1), value);
            }
        }
    }
}
