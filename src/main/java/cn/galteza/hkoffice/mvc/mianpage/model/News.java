package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A work notice: type says what it is about ("1" task, "2" approval, ...), typeId the id of that thing;
 * approveType and approveTypeId name the approval when it is one.
 */
public class News implements Parcelable {
    String id;
    String type;
    String typeId;
    int approveType;
    String approveTypeId;
    String content;
    String time;
    String userName;

    public News() {
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getApproveType() {
        return approveType;
    }

    public String getApproveTypeId() {
        return approveTypeId;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.typeId);
        dest.writeInt(this.approveType);
        dest.writeString(this.approveTypeId);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.userName);
    }

    protected News(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.typeId = in.readString();
        this.approveType = in.readInt();
        this.approveTypeId = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.userName = in.readString();
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
