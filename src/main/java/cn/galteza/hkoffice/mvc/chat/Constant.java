/*
 * Extends the EaseUI constants with app-specific string keys: list item identifiers for new
 * friends, groups, chat rooms and robots, account-state values, broadcast action names and one
 * message attribute key.
 */
package cn.galteza.hkoffice.mvc.chat;

import com.hyphenate.easeui.EaseConstant;

/**
 * Constant definitions
 */
public class Constant extends EaseConstant{
	//new friends
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	//group message
	public static final String GROUP_USERNAME = "item_groups";
	//chat room
	public static final String CHAT_ROOM = "item_chatroom";
	//chat robot
	public static final String CHAT_ROBOT = "item_robots";

	//account has forbidden
	public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

	//account conflict
	public static final String ACCOUNT_CONFLICT = "conflict";
	/**
	 * Account-state value for a removed account, alongside the forbidden and conflict values
	 * above.
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";

	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

}
