package mobile.location.call.tracker.models1;

/**
 * A call log entry that can be ticked in CallLogActivity.
 */
public class CallLogModel extends mobile.location.call.tracker.model.CallLogModel {

	public boolean isCheck;
}
