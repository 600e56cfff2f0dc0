package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the payments received: type "1" or "2", the product (productinfo), name, date and money.
 */
public class Payment implements Parcelable {
    String type;
    String productinfo;
    String name;
    String date;
    String money;

    public Payment() {
    }

    public String getType() {
        return type;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.productinfo);
        dest.writeString(this.name);
        dest.writeString(this.date);
        dest.writeString(this.money);
    }

    protected Payment(Parcel in) {
        this.type = in.readString();
        this.productinfo = in.readString();
        this.name = in.readString();
        this.date = in.readString();
        this.money = in.readString();
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
