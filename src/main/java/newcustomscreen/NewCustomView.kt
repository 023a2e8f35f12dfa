/*
 * The one call NewCustomPresenter makes on its screen: dismiss() to close it.
 */
package newcustomscreen

import mvp.BaseView

interface NewCustomView : BaseView {
    fun dismiss()
}
