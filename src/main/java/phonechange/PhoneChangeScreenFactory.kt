/*
 * Builds a fresh PhoneChangeScreen on every create() call, with no arguments.
 */
package phonechange

import mvp.PresenterFactory

class PhoneChangeScreenFactory() : PresenterFactory<PhoneChangeScreen> {
    override fun create(): PhoneChangeScreen = PhoneChangeScreen()
}
