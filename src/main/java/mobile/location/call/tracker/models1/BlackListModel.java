package mobile.location.call.tracker.models1;

/**
 * A stored announce or record contact; id is its row id in DBManager.
 */
public class BlackListModel {

	public int id;
	public String name;
	public String phonenumber;
}
