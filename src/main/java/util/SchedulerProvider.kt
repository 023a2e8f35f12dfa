package util

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The Rx schedulers the app runs its work and results on. */
object SchedulerProvider {
    fun io(): Scheduler = Schedulers.io()

