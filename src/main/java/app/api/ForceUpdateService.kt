/*
 * Retrofit API that fetches the force-update info with a single GET request.
 */
package app.api

import app.login.request.ForceUpdateInfo
import io.reactivex.Single
import retrofit2.http.GET

interface ForceUpdateService {
    @GET("ma.rest/application/forceUpdate")
    fun fetchForceUpdateInfo(): Single<ForceUpdateInfo>
}
