/*
 * Hosts a clustered Google map of workshops inside a given container and turns user camera drags
 * into a stream of target positions. createMapView builds the MapView, and once the map is ready
 * onMapReady wires a cluster manager with a custom renderer and pipes debounced camera moves into
 * a subject that only passes them while a gesture-started move is in effect. Location fixes,
 * settings checks, a single search marker and workshop lists come in through public methods, and
 * the callback receives loading, location and detail events. Until the map is ready, or after
 * dispose, the map-dependent calls do nothing because map is null. The host must forward onResume,
 * onPause and onDestroy to the MapView.
 */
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
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import timber.log.Timber
import sodexo.mobile.R
import workshop.Workshop
import workshop.WorkshopsResponse
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class WorkshopMapController {

    private var mapView: MapView? = null
    /**
     * Receives hideLoading when the map is ready, showLocation on the first fix and
     * showWorkshopDetails on an item tap; while null those events are dropped.
     */
    var callback: WorkshopMapView? = null
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<Workshop>? = null
    /**
     * Written by the camera-move-started listener: true only when the latest move began with
     * reason 1, so programmatic animations such as moveToLocation do not reach the stream returned
     * by createMapView.
     */
    private var cameraMoving: Boolean = false
    private var marker: Marker? = null
    /**
     * Null until the first fix arrives; that first non-null fix is what triggers
     * callback.showLocation.
     */
    private var lastLocation: Location? = null
    /**
     * Shared by startLocationUpdates and checkLocationSettings, so the settings check tests the
     * same high-accuracy request that is used for the fix.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(100)
    }
    /**
     * Replaced on every createMapView call; dispose disposes whichever instance is current.
     */
    private var disposables = CompositeDisposable()

    /**
     * Starts at a fixed point at zoom 10. The cluster manager is both the camera-idle and the
     * marker-click listener, so it reclusters when the camera settles and routes marker taps to
     * the cluster and item handlers.
     */
    private val onMapReady = { map: GoogleMap, context: Context, markerView: View, events: PublishSubject<LocationEvent> ->
        Timber.d("Map ready")
        this.map = map
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.073658, 14.418540), 10f))
        debouncedCameraChanges(map).subscribe(events)

        val cm = ClusterManager<Workshop>(context, map)
        map.setOnCameraIdleListener(cm)
        map.setOnMarkerClickListener(cm)
        cm.setRenderer(ClusterRenderer(context, map, markerView, cm))
        cm.setOnClusterClickListener(this::onClusterClick)
        cm.setOnClusterItemClickListener { onItemClick(it); true }

        clusterManager = cm

        this.map?.setOnInfoWindowClickListener(clusterManager)
        callback?.hideLoading()
    }

    /**
     * Zooms one level in on the cluster's centre, e.g. 12 to 13; returning true consumes the click
     * so the map's default marker behaviour does not run.
     */
    private fun onClusterClick(cluster: Cluster<Workshop>): Boolean {
        val position = cluster.position
        moveCamera(position.latitude, position.longitude, map?.cameraPosition?.zoom?.plus(1.0f))
        return true
    }

    private fun onItemClick(workshop: Workshop) {
        callback?.showWorkshopDetails(workshop)
    }

    /**
     * Each call starts fresh: new disposables and subject, and the container's old views are
     * removed. onCreate gets an empty Bundle, so no saved map state is restored.
     */
    fun createMapView(mapContainer: RelativeLayout, markerView: View, context: Context): Observable<LocationEvent> {
        disposables = CompositeDisposable()
        val subject: PublishSubject<LocationEvent> = PublishSubject.create()
        mapView = MapView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        mapContainer.removeAllViews()
        mapContainer.addView(mapView)
        mapView?.onCreate(Bundle())
        mapView?.getMapAsync { map -> onMapReady.invoke(map, context, markerView, subject) }

        // The subject is a PublishSubject, so a subscriber only sees updates emitted after it
        // subscribes.
        return subject.filter { isCameraMoving() }
    }


    /**
     * Only releases the MapView and the map reference; subscriptions and the cluster manager are
     * released by dispose.
     */
    fun onDestroy() {
        mapView?.onDestroy()
        map = null
    }

    fun onPause() {
        mapView?.onPause()
    }

    fun onResume() {
        mapView?.onResume()
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(context: Context) {
        // Requests a single fix: take(1) ends the stream after the first location, and the
        // 5-second timeout turns a missing fix into an error that ignoreError drops.
        val disposable = ReactiveLocationProvider(context)
            .getUpdatedLocation(locationRequest)
            .timeout(5000, TimeUnit.MILLISECONDS)
            .take(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updatedLocation: Location? ->
                    if (getLastLocation() == null) callback?.showLocation(updatedLocation!!)
                    // Stored before moving so centerOnLastLocation can return to this fix later.
                    setLastLocation(updatedLocation)
                    moveToLocation(updatedLocation!!)
                },
                { ignoreError() },
                { logNoResult() }
            )

        // Tracked so dispose cancels a request still waiting for a fix.
        disposables.add(disposable)
    }

    fun moveCamera(latitude: Double, longitude: Double, zoom: Float?) {
        // A null zoom, for instance when the map is not ready yet, falls back to level 10.
        val finalZoom = zoom ?: 10f
        val cp = CameraPosition.Builder()
            .target(
                LatLng(
                    latitude,
                    longitude
                )
            )
            .zoom(finalZoom)
            .build()
        map?.animateCamera(CameraUpdateFactory.newCameraPosition(cp))
    }

    @SuppressLint("MissingPermission")
    fun moveToLocation(location: Location) {

        val zoomLevel = 17f

        val cp =
            CameraPosition.Builder()
                .target(LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(zoomLevel).build()

        map?.animateCamera(CameraUpdateFactory.newCameraPosition(cp))
        // Enabling the My Location layer throws SecurityException without location permission, so
        // the failure is logged instead of propagated.
        try {
            map?.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            Timber.e("cannot enable My location without permission: $e")
        }

        // The built-in button is hidden; re-centering goes through centerOnLastLocation instead.
        map?.uiSettings?.isMyLocationButtonEnabled = false
    }

    fun centerOnLastLocation() {
        // Does nothing until startLocationUpdates has stored a fix.
        if (lastLocation != null)
            moveToLocation(lastLocation!!)
    }

    fun checkLocationSettings(context: Context, listener: (LocationSettingsResult) -> Unit) {

        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()

        val result = LocationServices.getSettingsClient(context)
            .checkLocationSettings(request)

        // The context must be an Activity, otherwise the cast throws; the listeners are bound to
        // that activity.
        result
            .addOnSuccessListener((context as Activity)) {
                listener.invoke(LocationSettingsResult(true))
            }
            .addOnFailureListener(context) { exception ->
                if (exception is ResolvableApiException)
                    // Passing the resolution lets the caller show the system dialog that can
                    // change the settings.
                    listener.invoke(LocationSettingsResult(false, exception.resolution))
                else {
                    // Non-resolvable failures are logged and shown as a toast, and the listener
                    // gets false with no resolution.
                    Timber.e(exception.message)
                    Toast.makeText(context, context.getString(R.string.workshops_gps_resolution_error_message), Toast.LENGTH_LONG).show()
                    listener.invoke(LocationSettingsResult(false))
                }
            }
    }

    fun updateMarker(lat: Double?, lng: Double?) {
        // Only one marker is kept: the old one is always removed, and a null lat or lng just
        // leaves the map without one.
        marker?.remove()
        if (lat != null && lng != null) {
            marker = map?.addMarker(MarkerOptions().position(LatLng(lat, lng)))
        }
    }

    fun updateWorkshops(workshops: WorkshopsResponse, clearMap: Boolean, centerToFirst: Boolean) {
        // Items are cleared only for a null or empty list or when clearMap is set; otherwise new
        // workshops are added to those already on the map.
        if (workshops.business.isNullOrEmpty() || clearMap) {
            clusterManager?.clearItems()
            clusterManager?.cluster()
        }

        // Adding is gated on count, not on the list size, so a positive count is needed for any
        // item to be added.
        if (workshops.count > 0) {

            workshops.business
                ?.asSequence()
                ?.filter(this::hasPosition)
                ?.forEach { workshop ->
                    clusterManager?.addItem(workshop)
                }

            clusterManager?.cluster()
        }

        if (centerToFirst) {
            // Centers on the first entry's address.gps coordinates, whether or not that entry
            // passed hasPosition.
            workshops.business?.firstOrNull()?.let { business ->
                map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(business.address.gps.latitude, business.address.gps.longitude)))
            }
        }

    }

    private fun hasPosition(workshop: Workshop): Boolean {
        // Either coordinate being exactly 0.0 counts as no position, e.g. (0.0, 14.4) is skipped.
        return workshop.position.latitude != 0.0 && workshop.position.longitude != 0.0
    }

    fun dispose() {
        if (!disposables.isDisposed)
            disposables.dispose()

        // With map and cluster manager gone, later marker and workshop updates do nothing until
        // createMapView runs and the map is ready again.
        map = null
        clusterManager = null
    }

    private fun debouncedCameraChanges(map: GoogleMap): Observable<LocationUpdate> {
        // The listeners are registered when the stream is subscribed, which happens in onMapReady.
        return Observable.create<LocationUpdate> {
            map.setOnCameraMoveStartedListener { reason ->
                // reason 1: the move was started by a user gesture
                cameraMoving = (reason == 1)
            }

            map.setOnCameraMoveListener {
                val res = LocationUpdate(
                    LatLng2(
                        map.cameraPosition.target.latitude,
                        map.cameraPosition.target.longitude
                    )
                )
                it.onNext(res)
            }
        }
            .debounce(100, TimeUnit.MILLISECONDS)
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
            // Null before the map is ready or after dispose; only latitude and longitude are
            // copied into the Location.
            val target = map?.cameraPosition?.target ?: return null
            return Location("").apply {
                latitude = target.latitude
                longitude = target.longitude
            }
        }

    /**
     * Cluster icons are rendered from the supplied layout with its logo and count views; single
     * items use icons from getMarkerIcon.
     */
    private inner class ClusterRenderer(
        context: Context, map: GoogleMap,
        layout: View,
        clusterManager: ClusterManager<Workshop>
    ) : DefaultClusterRenderer<Workshop>(context, map, clusterManager) {

        private val itemIconGenerator: IconGenerator = IconGenerator(context)
        private val clusterIconGenerator: IconGenerator = IconGenerator(context)
        private val itemIconView: ImageView
        private val logoView: ImageView
        private val countView: TextView

        init {
            clusterIconGenerator.setContentView(layout)
            // The background is cleared so the icon bitmap shows only the layout, without the
            // generator's default frame.
            clusterIconGenerator.setBackground(null)
            this.logoView = layout.findViewById<View>(R.id.imageLogo) as ImageView
            this.countView = layout.findViewById<View>(R.id.textCount) as TextView

            logoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.marker_cluster))
            this.itemIconView = ImageView(context)
            this.itemIconGenerator.setContentView(itemIconView)
        }

        override fun onBeforeClusterRendered(cluster: Cluster<Workshop>, markerOptions: MarkerOptions) {
            // The count is written into the shared layout before makeIcon snapshots it to a
            // bitmap, so each cluster keeps its own number.
            countView.text = cluster.size.toString()
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString())))
        }


        override fun onClusterUpdated(cluster: Cluster<Workshop>, marker: Marker) {
            countView.text = cluster.size.toString()
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString())))
        }

        override fun shouldRenderAsCluster(cluster: Cluster<Workshop>): Boolean {
            val defaultLimit = 2
            // Groups items by non-blank distance text and takes the size of the largest group, or
            // 2 when none has a distance.
            val minDistance = cluster.items
                .asSequence()
                .filter { !it.distance.isBlank() }
                .toList()
                .groupingBy { it.distance }
                .eachCount()
                .maxByOrNull { it.value }
                ?.run { value }
                ?: defaultLimit
            // For example, five items with distances three times "1 km" and twice "2 km" give a
            // threshold of max(2, 3) = 3, and 5 > 3 draws a cluster; three items sharing one
            // distance give 3 > 3, so they are drawn individually.
            return cluster.size > max(defaultLimit, minDistance)
        }

        override fun onBeforeClusterItemRendered(workshop: Workshop, markerOptions: MarkerOptions) {
            itemIconView.setImageResource(workshop.getMarkerIcon())
            // The marker icon comes straight from the drawable resource rather than from
            // itemIconGenerator.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(workshop.getMarkerIcon()))
        }
    }
}
