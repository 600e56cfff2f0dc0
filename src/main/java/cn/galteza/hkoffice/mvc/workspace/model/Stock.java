package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goods in stock (singlename, spec, number, saleprice, unitprice), and a record of goods going in or out of a
 * store (name, storeName, inoutType, type, time, userName).
 */
public class Stock implements Parcelable {
    String id;
    String singlename;
    String spec;
    String number;
    String saleprice;
    String unitprice;
    String name;
    String storeName;
    String inoutType;
    String type;
    String time;
    String userName;

    public Stock() {
    }

    public String getId() {
        return id;
    }

    public String getSinglename() {
        return singlename;
    }

    public String getSpec() {
        return spec;
    }

    public String getNumber() {
        return number;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public String getName() {
        return name;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getInoutType() {
        return inoutType;
    }

    public String getType() {
        return type;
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
        dest.writeString(this.singlename);
        dest.writeString(this.spec);
        dest.writeString(this.number);
        dest.writeString(this.saleprice);
        dest.writeString(this.unitprice);
        dest.writeString(this.name);
        dest.writeString(this.storeName);
        dest.writeString(this.inoutType);
        dest.writeString(this.type);
        dest.writeString(this.time);
        dest.writeString(this.userName);
    }

    protected Stock(Parcel in) {
        this.id = in.readString();
        this.singlename = in.readString();
        this.spec = in.readString();
        this.number = in.readString();
        this.saleprice = in.readString();
        this.unitprice = in.readString();
        this.name = in.readString();
        this.storeName = in.readString();
        this.inoutType = in.readString();
        this.type = in.readString();
        this.time = in.readString();
        this.userName = in.readString();
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel source) {
            return new Stock(source);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };
}
