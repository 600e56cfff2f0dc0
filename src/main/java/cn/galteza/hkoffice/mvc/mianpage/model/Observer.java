package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a work-circle entry: userName wrote comment, in reply to toUserName when that is set.
 */
public class Observer implements Parcelable {
    String userId;
    String userName;
    String toUserName;
    String comment;

    public Observer() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.toUserName);
        dest.writeString(this.comment);
    }

    protected Observer(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.toUserName = in.readString();
        this.comment = in.readString();
    }

    public static final Creator<Observer> CREATOR = new Creator<Observer>() {
        @Override
        public Observer createFromParcel(Parcel source) {
            return new Observer(source);
        }

        @Override
        public Observer[] newArray(int size) {
            return new Observer[size];
        }
    };
}
