/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMGroupManager). The app creates
   no groups, so there are none: getGroup finds nothing. */
package com.hyphenate.chat;

public class EMGroupManager {

    /** 群组都在内存里，无需加载。 */
    public void loadAllGroups() {
    }

    /** 没有这个群组时为 null。 */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
