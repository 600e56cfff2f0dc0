package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A store inspection: client, the photos and remarks of the shop door, the goods heap and the prices, its state,
 * the member who made it (userName) and the approver.
 */
public class Inspection implements Parcelable {
    String id;
    String customerName;
    String userName;
    String approveUserName;
    String state;
    String gmtCreate;
    List<String> doorPhotos;
    String doorRemarks;
    List<String> heapPhotos;
    String heapRemarks;
    List<String> pricePhotos;
    String priceRemarks;

    public Inspection() {
    }

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserName() {
        return userName;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public String getState() {
        return state;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<String> getDoorPhotos() {
        return doorPhotos;
    }

    public String getDoorRemarks() {
        return doorRemarks;
    }

    public List<String> getHeapPhotos() {
        return heapPhotos;
    }

    public String getHeapRemarks() {
        return heapRemarks;
    }

    public List<String> getPricePhotos() {
        return pricePhotos;
    }

    public String getPriceRemarks() {
        return priceRemarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.customerName);
        dest.writeString(this.userName);
        dest.writeString(this.approveUserName);
        dest.writeString(this.state);
        dest.writeString(this.gmtCreate);
        dest.writeStringList(this.doorPhotos);
        dest.writeString(this.doorRemarks);
        dest.writeStringList(this.heapPhotos);
        dest.writeString(this.heapRemarks);
        dest.writeStringList(this.pricePhotos);
        dest.writeString(this.priceRemarks);
    }

    protected Inspection(Parcel in) {
        this.id = in.readString();
        this.customerName = in.readString();
        this.userName = in.readString();
        this.approveUserName = in.readString();
        this.state = in.readString();
        this.gmtCreate = in.readString();
        this.doorPhotos = in.createStringArrayList();
        this.doorRemarks = in.readString();
        this.heapPhotos = in.createStringArrayList();
        this.heapRemarks = in.readString();
        this.pricePhotos = in.createStringArrayList();
        this.priceRemarks = in.readString();
    }

    public static final Creator<Inspection> CREATOR = new Creator<Inspection>() {
        @Override
        public Inspection createFromParcel(Parcel source) {
            return new Inspection(source);
        }

        @Override
        public Inspection[] newArray(int size) {
            return new Inspection[size];
        }
    };
}
