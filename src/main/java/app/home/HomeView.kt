package app.home

import app.base.BaseView

interface HomeView : BaseView {
    
    /**
     * The presenter passes the PKCE code challenge here for display.
     */
    fun showText(text: String)
}
