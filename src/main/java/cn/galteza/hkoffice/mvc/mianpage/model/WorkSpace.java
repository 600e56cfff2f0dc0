package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A work-circle post as the server sends it: photos are paths under /attendance, comments its Observers,
 * dotNum the likes and dot whether the user liked it.
 */
public class WorkSpace implements Parcelable {
    String id;
    String content;
    String headphoto;
    List<String> photos;
    String name;
    List<Observer> comments;
    int dotNum;
    boolean dot;
    String time;
    String type;
    String address;

    public WorkSpace() {
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getName() {
        return name;
    }

    public List<Observer> getComments() {
        return comments;
    }

    public int getDotNum() {
        return dotNum;
    }

    public boolean isDot() {
        return dot;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.headphoto);
        dest.writeStringList(this.photos);
        dest.writeString(this.name);
        dest.writeTypedList(this.comments);
        dest.writeInt(this.dotNum);
        dest.writeByte(this.dot ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.address);
    }

    protected WorkSpace(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.headphoto = in.readString();
        this.photos = in.createStringArrayList();
        this.name = in.readString();
        this.comments = in.createTypedArrayList(Observer.CREATOR);
        this.dotNum = in.readInt();
        this.dot = in.readByte() != 0;
        this.time = in.readString();
        this.type = in.readString();
        this.address = in.readString();
    }

    public static final Creator<WorkSpace> CREATOR = new Creator<WorkSpace>() {
        @Override
        public WorkSpace createFromParcel(Parcel source) {
            return new WorkSpace(source);
        }

        @Override
        public WorkSpace[] newArray(int size) {
            return new WorkSpace[size];
        }
    };
}
