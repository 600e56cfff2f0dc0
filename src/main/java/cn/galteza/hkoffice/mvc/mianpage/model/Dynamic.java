package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One entry of the work circle as the list shows it (made from a WorkSpace): task is false for a plain post.
 */
public class Dynamic implements Parcelable {
    String id;
    String content;
    String headerUrl;
    List<String> urls;
    String userName;
    List<Observer> observers;
    int zanNum;
    boolean zan;
    String time;
    String type;
    String address;
    boolean task;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<Observer> getObservers() {
        return observers;
    }

    public void setObservers(List<Observer> observers) {
        this.observers = observers;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isTask() {
        return task;
    }

    public void setTask(boolean task) {
        this.task = task;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }


    public Dynamic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 发布动态后把它传回工作圈（extra "dynamic"）
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.headerUrl);
        dest.writeStringList(this.urls);
        dest.writeString(this.userName);
        dest.writeTypedList(this.observers);
        dest.writeInt(this.zanNum);
        dest.writeByte(this.zan ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.address);
        dest.writeByte(this.task ? (byte) 1 : (byte) 0);
    }

    protected Dynamic(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.headerUrl = in.readString();
        this.urls = in.createStringArrayList();
        this.userName = in.readString();
        this.observers = in.createTypedArrayList(Observer.CREATOR);
        this.zanNum = in.readInt();
        this.zan = in.readByte() != 0;
        this.time = in.readString();
        this.type = in.readString();
        this.address = in.readString();
        this.task = in.readByte() != 0;
    }

    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel source) {
            return new Dynamic(source);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };
}
