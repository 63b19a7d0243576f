/*
 * Holds the package's custom Maps receive permission name as a string constant.
 */
package mobile.location.call.tracker;

public final class Manifest {

	public static final class permission {

		public static final String MAPS_RECEIVE = "mobile.location.call.tracker.googlemaps.permission.MAPS_RECEIVE";
	}
}
