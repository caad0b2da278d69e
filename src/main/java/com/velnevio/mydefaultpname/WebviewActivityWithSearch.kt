/*
 * Overrides search setup to build a MenuHelper over conference2 and webView.
 */
package com.velnevio.mydefaultpname

import menu.MenuHelper

class WebviewActivityWithSearch : WebviewActivity() {

    override fun initSearch() {
        menuHelper = MenuHelper(conference2,
            webView, 1)
    }

}
