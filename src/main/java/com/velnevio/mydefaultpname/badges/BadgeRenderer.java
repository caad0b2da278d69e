package com.velnevio.mydefaultpname.badges;

/** Fills a screen's badge holder. */
public interface BadgeRenderer {
	void render();
}
