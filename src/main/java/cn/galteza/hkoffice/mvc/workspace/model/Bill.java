package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of my bill: the product, number, money and date.
 */
public class Bill implements Parcelable {
    String productName;
    String number;
    String money;
    String date;

    public Bill() {
    }

    public String getProductName() {
        return productName;
    }

    public String getNumber() {
        return number;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        dest.writeString(this.number);
        dest.writeString(this.money);
        dest.writeString(this.date);
    }

    protected Bill(Parcel in) {
        this.productName = in.readString();
        this.number = in.readString();
        this.money = in.readString();
        this.date = in.readString();
    }

    public static final Creator<Bill> CREATOR = new Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel source) {
            return new Bill(source);
        }

        @Override
        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };
}
