/*
 * View contract for a screen that displays a single text string.
 */
package app.home

import mvp.BaseView

interface HomeView : BaseView {
    
    fun showText(text: String)
}
