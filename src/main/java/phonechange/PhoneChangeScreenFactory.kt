package phonechange

import presenter.PresenterFactory

class PhoneChangeScreenFactory() : PresenterFactory<PhoneChangeScreen> {
    override fun create(): PhoneChangeScreen = PhoneChangeScreen()
}
