package mobile.location.call.tracker.model;

/**
 * One call of the phone's call log. The strings are shown as they are; callType is "Incoming",
 * "Outgoing" or "Missed", and name is "Unknown" for a caller without a saved name.
 */
public class CallLogModel {

	public String name;
	public String contact;
	public String callType;
	public String duration;
	public String date;
	public String time;
}
