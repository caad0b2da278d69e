package com.velnevio.mydefaultpname.appusers;

import app.imageloader.ImageLoaderManager;

import java.util.List;

import presentation.adapters.BaseThumbnailAdapter;

/** The app-user list in sections by the first letter of the last name. */
public class AppUserSectionIndex extends BaseThumbnailAdapter {
	public List users;
	public ImageLoaderManager imageCache;
}
