package registration

import app.update.LoginPrefs
import mvp.BasePresenter
import security.auth.EncryptedData

class RegistrationCompletePresenter : BasePresenter<RegistrationCompleteView>() {

    private val loginPreferences = LoginPrefs()

    /** Keeps the secret saved behind biometrics for the next login, as the sign-in login does. */
    fun saveEncryptedData(encryptedData: EncryptedData) {
        loginPreferences.cipher = encryptedData.cipher
        loginPreferences.sessionIdVector = encryptedData.initializationVector
        view?.finishRegistration()
    }
}
