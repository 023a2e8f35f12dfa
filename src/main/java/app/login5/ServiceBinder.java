/*
 * Hands an AccountRepository to a LoginPresenter by assigning it straight to the presenter's
 * mSessionManager field.
 */
package app.login5;

import app.consent.AccountRepository;

public final class ServiceBinder {
    public static void bindDependency(LoginPresenter loginPresenter, AccountRepository accountRepository) {
        loginPresenter.mSessionManager = accountRepository;
    }
}
