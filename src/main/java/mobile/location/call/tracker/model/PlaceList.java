package mobile.location.call.tracker.model;

/**
 * A place found near the device, with its distance from the device in metres.
 */
public class PlaceList {

	private String name;
	private String addres;
	private double latitude;
	private double longitude;
	private float distance;

	public PlaceList(String name, String addres, double latitude, double longitude, float distance) {
		this.name = name;
		this.addres = addres;
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance = distance;
	}

	public String getName() {
		return name;
	}

	public String getAddres() {
		return addres;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getDistance() {
		return distance;
	}
}
