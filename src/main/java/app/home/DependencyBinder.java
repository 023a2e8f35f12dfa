/*
 * Hands a LoginPrefs instance to a HomePresenter by assigning it straight to the presenter's
 * router field.
 */
package app.home;

import app.update.LoginPrefs;

public final class DependencyBinder {
    public static void bindDependency(HomePresenter homePresenter, LoginPrefs loginPrefs) {
        homePresenter.router = loginPrefs;
    }
}
