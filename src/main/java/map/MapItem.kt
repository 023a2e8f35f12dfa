/*
 * Marks items the map clusterer can group; it adds no members to ClusterItem.
 */
package map

import com.google.maps.android.clustering.ClusterItem

interface MapItem : ClusterItem
