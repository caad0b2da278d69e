package com.velnevio.mydefaultpname.bitly;

import java.io.Serializable;

/** Base of the app's shareable items; they are passed between screens, so they are Serializable. */
public abstract class ShareableImpl implements Shareable, Serializable {
}
