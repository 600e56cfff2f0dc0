package cn.galteza.hkoffice.mvc.client.model;

/**
 * One choice of a choosing list: id is the value sent to the server, text what the list shows.
 */
public class ItemText {
    String id;
    String text;

    public ItemText() {
    }

    public ItemText(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

}
