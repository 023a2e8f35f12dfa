/*
 * Declares Retrofit endpoints for registering a device with a PUT that returns a response stream.
 * It also declares POSTs that attach or detach tags on the device named by the uuid path segment;
 * those return Completable.
 */
package app.devices

import app.devices.model.PushRequest
import app.devices.model.PushResponse
import app.devices.model.TagRequest
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceApi {
    @PUT("devices")
    fun pushDevice(@Body pushRequest: PushRequest): Observable<PushResponse>

    /**
     * The uuid fills the path segment and the tag request travels as the JSON body.
     */
    @POST("devices/{uuid}/attach_tags")
    fun attachTags(@Path("uuid") uuid: String, @Body tagRequest: TagRequest): Completable

    @POST("devices/{uuid}/detach_tags")
    fun detachTags(@Path("uuid") uuid: String, @Body tagRequest: TagRequest): Completable
}
