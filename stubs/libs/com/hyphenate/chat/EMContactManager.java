/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMContactManager): each user's
   blacklist, in memory. Messages from a user on the recipient's blacklist are not delivered; with
   "both" the blocked user does not get the owner's messages either. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final EMClient client;
    /** 用户名 -> (被拉黑的用户名 -> both)。 */
    private final Map<String, Map<String, Boolean>> blackLists = new HashMap<String, Map<String, Boolean>>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        ownList().put(username, both);
    }

    public synchronized List<String> getBlackListFromServer() throws HyphenateException {
        return new ArrayList<String>(ownList().keySet());
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        ownList().remove(username);
    }

    /** recipient 收不到 sender 的消息时为 true。 */
    synchronized boolean blocks(String recipient, String sender) {
        Map<String, Boolean> ofRecipient = blackLists.get(recipient);
        if (ofRecipient != null && ofRecipient.containsKey(sender)) {
            return true;
        }
        Map<String, Boolean> ofSender = blackLists.get(sender);
        return ofSender != null && Boolean.TRUE.equals(ofSender.get(recipient));
    }

    private Map<String, Boolean> ownList() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        Map<String, Boolean> list = blackLists.get(me);
        if (list == null) {
            list = new LinkedHashMap<String, Boolean>();
            blackLists.put(me, list);
        }
        return list;
    }
}
