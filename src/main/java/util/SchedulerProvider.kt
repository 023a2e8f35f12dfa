package util

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The Rx scheduler the app runs its background work on. */
object SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()
}
