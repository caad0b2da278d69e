package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.WebviewActivity;

/** The web view screen that the container's tiles open for their internal links (extra "webviewUrl"). */
public class ContainerWebviewActivity extends WebviewActivity {
}
