package app.devices

import app.devices.model.PushRequest
import app.devices.model.PushResponse
import app.devices.model.TagRequest
import he.b_2
import he.p_2
import one.adastra.sodexo.api.retrofit.ApiClient

class DeviceTagRepository(private val sodexoApiHelper: ApiClient) {

    fun attachTags(deviceUuid: String, tagRequest: TagRequest) : b_2 {
        return sodexoApiHelper.pushApi.attachTags(deviceUuid, tagRequest)
    }

    fun detachTags(deviceUuid: String, tagRequest: TagRequest): b_2 {
        return sodexoApiHelper.pushApi.detachTags(deviceUuid, tagRequest)
    }

    fun pushDevice(pushRequest: PushRequest): p_2<PushResponse> {
        return sodexoApiHelper.pushApi.pushDevice(pushRequest)
    }
}
