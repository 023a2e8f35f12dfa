/*
 * Presenter that generates a PKCE pair on request and shows its code challenge in the attached
 * view, if one is attached.
 */
package app.home

import mvp.BasePresenter
import app.update.LoginPrefs
import security.auth.PkceGenerator

class HomePresenter : BasePresenter<HomeView>() {

    internal lateinit var router: LoginPrefs

    override fun inject() {
        component().injectSecurityFragment(this)
    }

    fun publishCurrentValue() {

        val boringThing = PkceGenerator.generatePkce()

        view()?.showText(boringThing.codeChallenge)
    }
}
