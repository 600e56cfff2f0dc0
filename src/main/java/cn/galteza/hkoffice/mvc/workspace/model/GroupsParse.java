package cn.galteza.hkoffice.mvc.workspace.model;

import java.util.List;

/**
 * Wrapper for the list of Group items under body (考勤组列表).
 */
public class GroupsParse {
    List<Group> body;

    public List<Group> getBody() {
        return body;
    }

    public void setBody(List<Group> body) {
        this.body = body;
    }
}
