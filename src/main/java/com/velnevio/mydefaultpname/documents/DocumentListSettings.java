package com.velnevio.mydefaultpname.documents;

import java.io.Serializable;

import lombok.Getter;

/**
 * Colours of the document list, as hex strings: list background, group header background and
 * text, row title text and row foreground.
 */
@Getter
public class DocumentListSettings implements Serializable {

	private String backgroundColor;
	private String headerBackgroundColor;
	private String headerTextColor;
	private String titleTextColor;
	private String foregroundColor;
}
