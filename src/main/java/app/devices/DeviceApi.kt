package app.devices

import app.devices.model.PushRequest
import app.devices.model.PushResponse
import app.devices.model.TagRequest
import uq.a_2
import uq.o_2
import uq.p_2
import uq.s_2

interface DeviceApi {
    @p_2("devices")
    fun pushDevice(@a_2 pushRequest: PushRequest): he.p_2<PushResponse>

    @o_2("devices/{uuid}/attach_tags")
    fun attachTags(@s_2("uuid") uuid: String, @a_2 tagRequest: TagRequest): he.b_2

    @o_2("devices/{uuid}/detach_tags")
    fun detachTags(@s_2("uuid") uuid: String, @a_2 tagRequest: TagRequest): he.b_2
}
