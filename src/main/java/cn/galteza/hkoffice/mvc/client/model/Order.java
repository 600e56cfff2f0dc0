package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order as the server sends it (orderNum, customer, amounts, products), and also one line of an order being
 * placed (name, num, price, totalPrice, unit and the gift sent with it).
 */
public class Order implements Parcelable {
    String id;
    String orderNum;
    String customerId;
    String customerName;
    String userName;
    String approveUserName;
    String approveState;
    String amountreived;
    String reivedtime;
    String gmtCreate;
    List<Goods> products;
    String name;
    int num;
    double price;
    double totalPrice;
    String unit;
    String giftId;
    String giftName;
    int giftNum;

    public Order() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCustomerId() {
        return customerId;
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

    public String getApproveState() {
        return approveState;
    }

    public String getAmountreived() {
        return amountreived;
    }

    public String getReivedtime() {
        return reivedtime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<Goods> getProducts() {
        return products;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderNum);
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.userName);
        dest.writeString(this.approveUserName);
        dest.writeString(this.approveState);
        dest.writeString(this.amountreived);
        dest.writeString(this.reivedtime);
        dest.writeString(this.gmtCreate);
        dest.writeTypedList(this.products);
        dest.writeString(this.name);
        dest.writeInt(this.num);
        dest.writeDouble(this.price);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.unit);
        dest.writeString(this.giftId);
        dest.writeString(this.giftName);
        dest.writeInt(this.giftNum);
    }

    protected Order(Parcel in) {
        this.id = in.readString();
        this.orderNum = in.readString();
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.userName = in.readString();
        this.approveUserName = in.readString();
        this.approveState = in.readString();
        this.amountreived = in.readString();
        this.reivedtime = in.readString();
        this.gmtCreate = in.readString();
        this.products = in.createTypedArrayList(Goods.CREATOR);
        this.name = in.readString();
        this.num = in.readInt();
        this.price = in.readDouble();
        this.totalPrice = in.readDouble();
        this.unit = in.readString();
        this.giftId = in.readString();
        this.giftName = in.readString();
        this.giftNum = in.readInt();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
