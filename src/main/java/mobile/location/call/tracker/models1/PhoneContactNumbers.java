package mobile.location.call.tracker.models1;

/**
 * A phone contact that can be ticked in ContactListActivity.
 */
public class PhoneContactNumbers extends mobile.location.call.tracker.model.PhoneContactNumbers {

	public boolean isCheck;
}
