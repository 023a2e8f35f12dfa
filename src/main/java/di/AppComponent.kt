/*
 * Root of the injection graph. It hands out the sub-injectors for activities, fragments,
 * presenters and views, workers and plain objects, and exposes the shared Clock and
 * PresenterStore. The fragment, worker and object injectors each need a module built by the
 * caller.
 */
package di

import app.ui.PresenterStore
import modules.FragmentModule
import modules.ObjectModule
import payment.crypto.PaymentModule
import services.ServiceComponent
import time.Clock

interface AppComponent {
    fun activityInjector(): ActivityComponent

    fun fragmentInjector(module: FragmentModule): FragmentComponent

    fun serviceInjector(): ViewComponent

    fun workerInjector(module: PaymentModule): ServiceComponent

    fun getClock(): Clock

    fun objectInjector(module: ObjectModule): ObjectComponent

    fun getPresenterStore(): PresenterStore
}
