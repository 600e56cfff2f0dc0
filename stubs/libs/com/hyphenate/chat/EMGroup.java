/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMGroup): a group's owner, admins
   and members. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private String owner;
    private final List<String> adminList = new ArrayList<String>();
    private final List<String> members = new ArrayList<String>();

    public String getOwner() {
        return owner;
    }

    public List<String> getAdminList() {
        return new ArrayList<String>(adminList);
    }

    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }
}
