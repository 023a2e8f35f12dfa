/*
 * Builds RxJava 2 streams over Room queries. createSingle runs a query once per subscription, and
 * createFlowable reruns it each time Room's invalidation tracker reports a change to the watched
 * tables.
 */
package app.card.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * The RxJava 2 query helpers CardDaoImpl calls (room-rxjava2 is not served at Room 2.6.1).
 */
object RxRoom {

    /**
     * A marker pushed into the stream to mean query again; its value is never read.
     */
    private val NOTHING = Any()

    @JvmStatic
    fun <T : Any> createSingle(callable: Callable<T>): Single<T> = Single.fromCallable(callable)

    /**
     * Runs [callable] once subscribed and again whenever one of [tableNames] changes.
     */
    @JvmStatic
    fun <T : Any> createFlowable(
        database: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<T>
    ): Flowable<T> {
        // Queries inside a transaction use Room's transaction executor, others its query executor;
        // observer setup, removal and each query all run there.
        val executor = if (inTransaction) database.transactionExecutor else database.queryExecutor
        val scheduler = Schedulers.from(executor)
        val maybe = Maybe.fromCallable(callable)
        // Each signal becomes one run of the query through flatMapMaybe; a callable that returns
        // null gives an empty Maybe, so that run emits nothing.
        return Flowable.create<Any>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(NOTHING)
                }
            }
            // The cancelled checks keep an observer from being added after the subscriber has
            // gone; disposing removes it again.
            if (!emitter.isCancelled) {
                database.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposables.fromAction {
                    database.invalidationTracker.removeObserver(observer)
                })
            }
            // This first signal makes the query run once at subscription, before any table has
            // changed.
            if (!emitter.isCancelled) emitter.onNext(NOTHING)
        }, BackpressureStrategy.LATEST)
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .flatMapMaybe { maybe }
    }
}

/** Thrown by a single-row query that found no row. */
class EmptyResultSetException(message: String) : RuntimeException(message)
