package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A report of damaged goods as the server keeps it: client, goods (stockName), number, price, photos (photo, a
 * comma separated list of paths), remarks and its approval steps (approveModels).
 */
public class Breakage implements Parcelable {
    String id;
    String customerId;
    String customerName;
    String stockName;
    String number;
    String price;
    String photo;
    String remarks;
    List<Approve> approveModels;

    public Breakage() {
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getStockName() {
        return stockName;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Approve> getApproveModels() {
        return approveModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.stockName);
        dest.writeString(this.number);
        dest.writeString(this.price);
        dest.writeString(this.photo);
        dest.writeString(this.remarks);
        dest.writeTypedList(this.approveModels);
    }

    protected Breakage(Parcel in) {
        this.id = in.readString();
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.stockName = in.readString();
        this.number = in.readString();
        this.price = in.readString();
        this.photo = in.readString();
        this.remarks = in.readString();
        this.approveModels = in.createTypedArrayList(Approve.CREATOR);
    }

    public static final Creator<Breakage> CREATOR = new Creator<Breakage>() {
        @Override
        public Breakage createFromParcel(Parcel source) {
            return new Breakage(source);
        }

        @Override
        public Breakage[] newArray(int size) {
            return new Breakage[size];
        }
    };
}
