package cn.galteza.hkoffice.mvc.mianpage.model;

/**
 * One row of the organization list: a member (url is the head photo) or a department (dept true, lastId its parent).
 */
public class BaseOrganization {
    String id;
    String title;
    String url;
    boolean dept;
    String deptName;
    String lastId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDept() {
        return dept;
    }

    public void setDept(boolean dept) {
        this.dept = dept;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    /**
     * A member's row keeps the name of the department the member belongs to.
     */
    public void setDept(String deptName) {
        this.deptName = deptName;
    }

}
