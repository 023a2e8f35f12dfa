package workshop2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.location.LatLng2
import app.location.LocationEvent
import app.location.LocationSettingsResult
import app.location.LocationUpdate
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import dd.f_2
import sodexo.mobile.R
import workshop.Workshop
import workshop.WorkshopsResponse
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class WorkshopMapController {

    private var mapView: g9.d_2? = null
    var callback: WorkshopMapView? = null
    private var map: g9.c_2? = null
    private var clusterManager: bd.c_2<Workshop>? = null
    private var cameraMoving: Boolean = false
    private var marker: i9.d_2? = null
    private var lastLocation: Location? = null
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.d()
            .h0(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .f0(5000)
            .g0(100)
    }
    private var disposables = ke.b_2()

    private val onMapReady = { map: g9.c_2, context: Context, markerView: View, events: ff.b_2<LocationEvent> ->
        vq.a_2.a.a("Map ready")
        this.map = map
        map.f(g9.b_2.c(LatLng(50.073658, 14.418540), 10f))
        debouncedCameraChanges(map).a(events)

        val cm = bd.c_2<Workshop>(context, map)
        map.i(cm)
        map.l(cm)
        cm.n(ClusterRenderer(context, map, markerView, cm))
        cm.l(this::onClusterClick)
        cm.m(this::onItemClick)

        clusterManager = cm

        this.map?.n(clusterManager)
        callback?.hideLoading()
    }

    private fun onClusterClick(cluster: bd.a_2<Workshop>): Boolean {
        val position = cluster.position
        moveCamera(position.X, position.Y, map?.c()?.Y?.plus(1.0f))
        return true
    }

    private fun onItemClick(workshop: Workshop) {
        callback?.showWorkshopDetails(workshop)
    }

    fun createMapView(mapContainer: RelativeLayout, markerView: View, context: Context): he.p_2<LocationEvent> {
        disposables = ke.b_2()
        val subject: ff.b_2<LocationEvent> = ff.b_2.k0()
        mapView = g9.d_2(context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        mapContainer.removeAllViews()
        mapContainer.addView(mapView)
        mapView?.b(Bundle())
        mapView?.a { map -> onMapReady.invoke(map, context, markerView, subject) }

        return subject.u { isCameraMoving() }
    }


    fun onDestroy() {
        mapView?.c()
        map = null
    }

    fun onPause() {
        mapView?.d()
    }

    fun onResume() {
        mapView?.e()
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(context: Context) {
        val disposable = oq.a_2(context)
            .a(locationRequest)
            .a0(5000, TimeUnit.SECONDS)
            .W(1L)
            .I(je.a_2.a())
            .S(
                { updatedLocation: Location? ->
                    if (getLastLocation() == null) callback?.showLocation(updatedLocation!!)
                    setLastLocation(updatedLocation)
                    moveToLocation(updatedLocation!!)
                },
                { ignoreError() },
                { logNoResult() }
            )

        disposables.a(disposable)
    }

    fun moveCamera(latitude: Double, longitude: Double, zoom: Float?) {
        val finalZoom = zoom ?: 10f
        val cp = CameraPosition.a_2()
            .b(
                LatLng(
                    latitude,
                    longitude
                )
            )
            .c(finalZoom)
            .a()
        map?.b(g9.b_2.a(cp))
    }

    @SuppressLint("MissingPermission")
    fun moveToLocation(location: Location) {

        val zoomLevel = 17f

        val cp =
            CameraPosition.a_2()
                .b(LatLng(location.getLatitude(), location.getLongitude()))
                .c(zoomLevel).a()

        map?.b(g9.b_2.a(cp))
        try {
            map?.h(true)
        } catch (e: SecurityException) {
            vq.a_2.a.b("cannot enable My location without permission: $e")
        }

        map?.e()?.a(false)
    }

    fun centerOnLastLocation() {
        if (lastLocation != null)
            moveToLocation(lastLocation!!)
    }

    fun checkLocationSettings(context: Context, listener: (LocationSettingsResult) -> Unit) {

        val request = f9.i_2.a_2()
            .a(locationRequest)
            .c(true)
            .b()

        val result = f9.h_2.b(context)
            .c(request)

        result
            .f((context as Activity)) {
                listener.invoke(LocationSettingsResult(true))
            }
            .d(context) { exception ->
                if (exception is com.google.android.gms.common.api.i_2)
                    listener.invoke(LocationSettingsResult(false, exception.c()))
                else {
                    vq.a_2.a.b(exception.message)
                    Toast.makeText(context, context.getString(R.string.workshops_gps_resolution_error_message), Toast.LENGTH_LONG).show()
                    listener.invoke(LocationSettingsResult(false))
                }
            }
    }

    fun updateMarker(lat: Double?, lng: Double?) {
        marker?.e()
        if (lat != null && lng != null) {
            marker = map?.a(i9.e_2().f0(LatLng(lat, lng)))
        }
    }

    fun updateWorkshops(workshops: WorkshopsResponse, clearMap: Boolean, centerToFirst: Boolean) {
        if (workshops.business.isNullOrEmpty() || clearMap) {
            clusterManager?.e()
            clusterManager?.f()
        }

        if (workshops.count > 0) {

            workshops.business
                ?.asSequence()
                ?.filter(this::hasPosition)
                ?.forEach { workshop ->
                    clusterManager?.d(workshop)
                }

            clusterManager?.f()
        }

        if (centerToFirst) {
            workshops.business?.firstOrNull()?.let { business ->
                map?.b(g9.b_2.b(LatLng(business.address.location.latitude, business.address.location.longitude)))
            }
        }

    }

    private fun hasPosition(workshop: Workshop): Boolean {
        return workshop.position.X != 0.0 && workshop.position.Y != 0.0
    }

    fun dispose() {
        if (!disposables.f())
            disposables.g()

        map = null
        clusterManager = null
    }

    private fun debouncedCameraChanges(map: g9.c_2): he.p_2<LocationUpdate> {
        return he.p_2.i<LocationUpdate> {
            map.k { reason ->
                // reason 1: the move was started by a user gesture
                cameraMoving = (reason == 1)
            }

            map.j {
                val res = LocationUpdate(
                    LatLng2(
                        map.c().X.X,
                        map.c().X.Y
                    )
                )
                it.d(res)
            }
        }
            .j(100, TimeUnit.MILLISECONDS)
    }

    private fun ignoreError() {
        // no-op
    }

    private fun logNoResult() {
        Log.d("Location", "Without result")
    }

    private fun isCameraMoving(): Boolean {
        return cameraMoving
    }

    private fun getLastLocation(): Location? {
        return lastLocation
    }

    private fun setLastLocation(location: Location?) {
        lastLocation = location
    }

    val cameraLocation: Location?
        get() {
            val target = map?.c()?.X ?: return null
            return Location("").apply {
                latitude = target.X
                longitude = target.Y
            }
        }

    private inner class ClusterRenderer(
        context: Context, map: g9.c_2,
        layout: View,
        clusterManager: bd.c_2<Workshop>
    ) : f_2<Workshop>(context, map, clusterManager) {

        private val itemIconGenerator: id.b_2 = id.b_2(context)
        private val clusterIconGenerator: id.b_2 = id.b_2(context)
        private val itemIconView: ImageView
        private val logoView: ImageView
        private val countView: TextView

        init {
            clusterIconGenerator.g(layout)
            clusterIconGenerator.e(null)
            this.logoView = layout.findViewById<View>(R.id.imageLogo) as ImageView
            this.countView = layout.findViewById<View>(R.id.textCount) as TextView

            logoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.marker_cluster))
            this.itemIconView = ImageView(context)
            this.itemIconGenerator.g(itemIconView)
        }

        override fun U(cluster: bd.a_2<Workshop>, markerOptions: i9.e_2) {
            countView.text = cluster.b().toString()
            markerOptions.b0(i9.c_2.a(clusterIconGenerator.d(cluster.b().toString())))
        }


        override fun Y(cluster: bd.a_2<Workshop>, marker: i9.d_2) {
            countView.text = cluster.b().toString()
            marker.f(i9.c_2.a(clusterIconGenerator.d(cluster.b().toString())))
        }

        override fun a0(cluster: bd.a_2<Workshop>): Boolean {
            val defaultLimit = 2
            val minDistance = cluster.c()
                .asSequence()
                .filter { !it.distance.isBlank() }
                .toList()
                .groupingBy { it.distance }
                .eachCount()
                .maxByOrNull { it.value }
                ?.run { value }
                ?: defaultLimit
            return cluster.b() > max(defaultLimit, minDistance)
        }

        override fun T(workshop: Workshop, markerOptions: i9.e_2) {
            itemIconView.setImageResource(workshop.markerIcon)
            markerOptions.b0(i9.c_2.b(workshop.markerIcon))
        }
    }
}
