package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point shown on the work track map: who (userId, userName, companyName, phone), where (lat, lng, address),
 * when (signtime, stopTime) and type (0 a member's place, 1 start, 3 a stop, 4 end, 5 a point on the way).
 */
public class InfoWindowModel implements Parcelable {
    String signtime;
    String userId;
    String userName;
    double lng;
    double lat;
    String companyName;
    String address;
    int type;
    String phone;
    String stopTime;

    public InfoWindowModel() {
    }

    public InfoWindowModel(String signtime, String userId, String userName, double lng, double lat, String companyName, String address, int type) {
        this.signtime = signtime;
        this.userId = userId;
        this.userName = userName;
        this.lng = lng;
        this.lat = lat;
        this.companyName = companyName;
        this.address = address;
        this.type = type;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signtime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeString(this.companyName);
        dest.writeString(this.address);
        dest.writeInt(this.type);
        dest.writeString(this.phone);
        dest.writeString(this.stopTime);
    }

    protected InfoWindowModel(Parcel in) {
        this.signtime = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.companyName = in.readString();
        this.address = in.readString();
        this.type = in.readInt();
        this.phone = in.readString();
        this.stopTime = in.readString();
    }

    public static final Creator<InfoWindowModel> CREATOR = new Creator<InfoWindowModel>() {
        @Override
        public InfoWindowModel createFromParcel(Parcel source) {
            return new InfoWindowModel(source);
        }

        @Override
        public InfoWindowModel[] newArray(int size) {
            return new InfoWindowModel[size];
        }
    };
}
