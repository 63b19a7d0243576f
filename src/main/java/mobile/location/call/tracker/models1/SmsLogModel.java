package mobile.location.call.tracker.models1;

/**
 * A received SMS that can be ticked in SmsLogActivity. name is "Unknown" for a sender without a
 * saved name.
 */
public class SmsLogModel {

	public String name;
	public String contactnumber;
	public String sms;
	public String date;
	public String time;
	public boolean isCheck;
}
