/*
 * Forwards device registration and tag attach or detach calls unchanged to the pushApi exposed by
 * the given ApiClient. It adds no caching, retry, threading or error handling, so callers
 * subscribe to the returned Rx types and handle failures themselves.
 */
package app.devices

import app.devices.model.PushRequest
import app.devices.model.PushResponse
import app.devices.model.TagRequest
import one.adastra.sodexo.api.retrofit.ApiClient
import io.reactivex.Completable
import io.reactivex.Observable

class DeviceTagRepository(private val sodexoApiHelper: ApiClient) {

    fun attachTags(deviceUuid: String, tagRequest: TagRequest) : Completable {
        return sodexoApiHelper.pushApi.attachTags(deviceUuid, tagRequest)
    }

    fun detachTags(deviceUuid: String, tagRequest: TagRequest): Completable {
        return sodexoApiHelper.pushApi.detachTags(deviceUuid, tagRequest)
    }

    fun pushDevice(pushRequest: PushRequest): Observable<PushResponse> {
        return sodexoApiHelper.pushApi.pushDevice(pushRequest)
    }
}
