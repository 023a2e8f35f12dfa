/*
 * Base class for presenters. Every subscribe, execute and subscribeTo overload ends in add(),
 * which records the Disposable in one CompositeDisposable that release() clears. The subscribeX,
 * execute and extension execute forms are default-argument wrappers over the same subscribe calls.
 * They let a subclass write stream.execute() without naming callbacks. Any overload called without
 * an error callback logs failures through Timber instead of leaving them unhandled.
 */
package mvp

import android.os.Bundle
import app.consent.AccountRepository
import app.login4.LoginManager
import di.ViewComponent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import one.adastra.sodexo.application.Application
import timber.log.Timber

/**
 * Presenter of one screen. It is injected when it is built, holds its view between
 * [attachView] and [detachView], and runs its Rx work on the io scheduler with results on the
 * main thread until [release].
 */
abstract class BasePresenter<V> {

    /**
     * Expected to be set through the subclass's inject(); as lateinit, reading it while unset
     * throws UninitializedPropertyAccessException. MorePresenter reads it in loadData and
     * selectEmployer.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var baseLoginManager: LoginManager

    /**
     * Renamed to currentView on the JVM so the property's getter does not clash with the explicit
     * getView() below. Kotlin code still writes view.
     */
    @get:JvmName("currentView")
    var view: V? = null
        /**
         * Only attachView and detachView change it.
         */
        private set

    /**
     * Shared by every subscription this presenter makes; release() clears it without disposing the
     * container itself.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs inside the superclass constructor. Properties a subclass sets from its own constructor,
     * such as FulltextResultsPresenter's query, are still unset while inject() executes, so an
     * override must only hand this to the component.
     */
    init {
        inject()
    }

    /**
     * Four alias getters, all returning the same accountRepository field.
     */
    protected val session: AccountRepository get() = accountRepository
    protected val loginSession: AccountRepository get() = accountRepository
    protected val dataManager: AccountRepository get() = accountRepository
    protected val mSessionDataManager: AccountRepository get() = accountRepository

    /**
     * Looked up through the Application on every access, not stored in the presenter.
     */
    protected val component: ViewComponent get() = Application.getInstance().getComponent().serviceInjector()

    protected fun component(): ViewComponent = component

    protected fun injector(): ViewComponent = component

    /** Hands the presenter to the component; called once, when the presenter is built. */
    protected open fun inject() {}

    fun getView(): V? = view

    fun view(): V? = view

    /**
     * Runs the block with the view as receiver, but only while a view is attached. getView() and
     * view() read the same property.
     */
    fun view(block: V.() -> Unit) {
        view?.block()
    }

    /**
     * Sets the view before onAttach, so the hook can already use it.
     */
    open fun attachView(view: V?) {
        this.view = view
        onAttach()
    }

    /**
     * onDetach still sees the view. After it is cleared, results that arrive later find view null,
     * and the view?. calls in subclasses do nothing.
     */
    open fun detachView() {
        onDetach()
        this.view = null
    }

    protected open fun onAttach() {}

    protected open fun onDetach() {}

    open fun start() {}

    open fun restoreState(bundle: Bundle?) {}

    open fun saveState(bundle: Bundle) {}

    open fun onNavigateToLogin() {}

    open fun onLogout() {}

    /** Disposes every subscription made through this presenter. */
    open fun release() {
        // clear() disposes every held subscription but leaves the container usable, so
        // subscriptions made after release are still tracked. onDestroy runs only after they are
        // gone.
        disposables.clear()
        onDestroy()
    }

    protected open fun onDestroy() {}

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Every public helper passes its Disposable through here, which is what lets release() cancel
     * it.
     */
    private fun add(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * Without an onError, failures go to logError instead of reaching RxJava's global handler as
     * unhandled errors.
     */
    fun <T> subscribe(observable: Observable<T>, onSuccess: (T) -> Unit): Disposable =
        subscribe(observable, onSuccess, ::logError)

    /**
     * subscribeOn(io) moves the upstream work off the caller's thread. observeOn(mainThread)
     * delivers both callbacks on the UI thread, where views can be touched.
     */
    fun <T> subscribe(observable: Observable<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError))

    fun <T> subscribe(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
        subscribe(single, onSuccess, ::logError)

    fun <T> subscribe(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError))

    fun subscribe(completable: Completable, onSuccess: () -> Unit): Disposable =
        subscribe(completable, onSuccess, ::logError)

    fun subscribe(completable: Completable, onSuccess: () -> Unit, onError: (Throwable) -> Unit): Disposable =
        add(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError))

    /**
     * The Flowable form has no short overload; subscribeFlowable supplies the defaulted error
     * callback.
     */
    fun <T> subscribe(flowable: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError))

    /**
     * Same as subscribe, but with a default error logger. FulltextResultsPresenter.load uses it
     * with its own error callback.
     */
    fun <T> subscribeObservable(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(observable, onNext, onError)

    fun <T> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(single, onSuccess, onError)

    fun subscribeCompletable(completable: Completable, onComplete: () -> Unit, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(completable, onComplete, onError)

    fun <T> subscribeFlowable(flowable: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(flowable, onNext, onError)

    /** Subscribes to an event stream at once, not later on the io scheduler: a stream that does not replay loses what comes before. */
    fun <T> subscribeTo(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError))

    /**
     * Like the Observable form, it has no subscribeOn, so the subscription happens at once on the
     * calling thread.
     */
    fun <T> subscribeTo(flowable: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        add(flowable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError))

    /**
     * Both callbacks default, for work whose result is not needed; errors are still logged.
     */
    fun execute(completable: Completable, onComplete: () -> Unit = {}, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(completable, onComplete, onError)

    fun <T> execute(single: Single<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(single, onSuccess, onError)

    fun <T> execute(observable: Observable<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(observable, onNext, onError)

    /**
     * Without JvmName, each extension execute would compile to execute with its receiver as the
     * first parameter. That would clash with the member execute overloads of the same shape above.
     */
    @JvmName("executeCompletable")
    fun Completable.execute(onComplete: () -> Unit = {}, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(this, onComplete, onError)

    @JvmName("executeSingle")
    fun <T> Single<T>.execute(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(this, onSuccess, onError)

    @JvmName("executeObservable")
    fun <T> Observable<T>.execute(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = ::logError): Disposable =
        subscribe(this, onNext, onError)
}
