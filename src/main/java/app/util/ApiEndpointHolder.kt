/*
 * Keeps one lazily created holder for the whole process, whose PublishSubject hands each published
 * endpoint string, wrapped in Endpoint, to the current subscribers of endpointSubject; later
 * subscribers receive no earlier values.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject


class ApiEndpointHolder private constructor() {

    companion object {
        val instance: ApiEndpointHolder by lazy { EndpointSingletonHolder.sharedInstance }
    }

    private object EndpointSingletonHolder {
        val sharedInstance = ApiEndpointHolder()
    }

    private val subject: PublishSubject<Endpoint> = PublishSubject.create()

    val endpointSubject: Observable<Endpoint>
        get() = subject

    fun publishEndpoint(endpoint: String) {
        subject.onNext(Endpoint(endpoint))
    }
}
