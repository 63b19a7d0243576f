package mobile.location.call.tracker.model;

/**
 * One number of a phone contact with the contact's display name.
 */
public class PhoneContactNumbers {

	public String name;
	public String contact;
}
