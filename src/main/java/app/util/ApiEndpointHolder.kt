package app.util

import ff.b_2
import he.p_2

class ApiEndpointHolder private constructor() {

    companion object {
        val instance: ApiEndpointHolder by lazy { EndpointSingletonHolder.sharedInstance }
    }

    private object EndpointSingletonHolder {
        val sharedInstance = ApiEndpointHolder()
    }

    private val subject: b_2<Endpoint> = b_2.k0()

    val endpointSubject: p_2<Endpoint>
        get() = subject

    fun publishEndpoint(endpoint: String) {
        subject.d(Endpoint(endpoint))
    }
}
