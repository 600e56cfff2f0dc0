package cn.galteza.hkoffice.mvc.workspace.model;

/**
 * A group of the attendance calendar: title (正常打卡 ...) and the count shown beside it (time).
 */
public class ExGroup {
    String title;
    String time;

    public ExGroup() {
    }

    public ExGroup(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

}
