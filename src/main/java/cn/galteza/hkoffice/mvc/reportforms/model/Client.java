package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A client (customer) of the company with its place (lat, lng), contact, grade, type and the member in charge
 * (userName). choose is only used by the local lists.
 */
public class Client implements Parcelable {
    String id;
    String name;
    String address;
    String lat;
    String lng;
    String phone;
    String contactperson;
    String grade;
    String type;
    String userName;
    boolean choose;

    public Client() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public String getContactperson() {
        return contactperson;
    }

    public String getGrade() {
        return grade;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.phone);
        dest.writeString(this.contactperson);
        dest.writeString(this.grade);
        dest.writeString(this.type);
        dest.writeString(this.userName);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
    }

    protected Client(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.phone = in.readString();
        this.contactperson = in.readString();
        this.grade = in.readString();
        this.type = in.readString();
        this.userName = in.readString();
        this.choose = in.readByte() != 0;
    }

    public static final Creator<Client> CREATOR = new Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel source) {
            return new Client(source);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };
}
