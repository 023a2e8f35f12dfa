/*
 * The one callback the presenter makes once the encrypted login data is stored.
 */
package registration

import mvp.BaseView

interface RegistrationCompleteView : BaseView {
    fun finishRegistration()
}
