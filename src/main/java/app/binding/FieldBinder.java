package app.binding;

import app.login4.LoginManager;
import app.update.LoginPrefs;

public final class FieldBinder {

    public static void setPrimaryRecord(LoginPresenter presenter,
                                 LoginManager loginManager) {
        presenter.loginManager = loginManager;
    }

    public static void setSecondaryRecord(LoginPresenter presenter,
                                   LoginPrefs loginPreferences) {
        presenter.loginPreferences = loginPreferences;
    }
}
