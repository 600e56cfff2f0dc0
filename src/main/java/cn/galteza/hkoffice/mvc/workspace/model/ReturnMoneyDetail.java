/*
 * Holds one record of order and payment fields as plain strings plus a list of ReturnMoney
 * entries, and makes it a Parcelable so Android can pass it between components. writeToParcel and
 * the Parcel constructor must handle the thirteen fields in exactly the same order, because a
 * Parcel stores values by position and carries no field names. CREATOR is the entry point the
 * platform calls to rebuild instances. The public no-argument constructor leaves every field null
 * until the setters fill it.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReturnMoneyDetail implements Parcelable {

    /**
     * Fields are package-private and unvalidated, and dates and amounts stay as raw strings, so
     * this class does no parsing or arithmetic.
     */
    String upday;
    String hopetime;
    String ordertime;
    String resperson;
    String amountmoney;
    String customerName;
    String userName;
    /**
     * Written with writeTypedList and read back through ReturnMoney.CREATOR, so a null list comes
     * back null and an empty list comes back empty.
     */
    List<ReturnMoney> payments;
    String id;
    String orderNum;
    String amountreived;
    String discount;
    String reivedtime;

    public String getUpday() {
        return upday;
    }

    public void setUpday(String upday) {
        this.upday = upday;
    }

    public String getHopetime() {
        return hopetime;
    }

    public void setHopetime(String hopetime) {
        this.hopetime = hopetime;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getResperson() {
        return resperson;
    }

    public void setResperson(String resperson) {
        this.resperson = resperson;
    }

    public String getAmountmoney() {
        return amountmoney;
    }

    public void setAmountmoney(String amountmoney) {
        this.amountmoney = amountmoney;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<ReturnMoney> getPayments() {
        return payments;
    }

    public void setPayments(List<ReturnMoney> payments) {
        this.payments = payments;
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

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAmountreived() {
        return amountreived;
    }

    public void setAmountreived(String amountreived) {
        this.amountreived = amountreived;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReivedtime() {
        return reivedtime;
    }

    public void setReivedtime(String reivedtime) {
        this.reivedtime = reivedtime;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Each write must match the read at the same
        // position in the Parcel constructor, and adding a field in only one of the two places
        // shifts every later value into the wrong field.
        dest.writeString(this.upday);
        dest.writeString(this.hopetime);
        dest.writeString(this.ordertime);
        dest.writeString(this.resperson);
        dest.writeString(this.amountmoney);
        dest.writeString(this.customerName);
        dest.writeString(this.userName);
        // payments sits between userName and id, so the reader must call createTypedArrayList at
        // that same point.
        dest.writeTypedList(this.payments);
        dest.writeString(this.id);
        dest.writeString(this.orderNum);
        dest.writeString(this.amountreived);
        dest.writeString(this.discount);
        dest.writeString(this.reivedtime);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ReturnMoneyDetail() {
    }

    /**
     * Reads in the same order writeToParcel wrote. It is protected, so outside code creates
     * instances through CREATOR.
     */
    protected ReturnMoneyDetail(Parcel in) {
        this.upday = in.readString();
        this.hopetime = in.readString();
        this.ordertime = in.readString();
        this.resperson = in.readString();
        this.amountmoney = in.readString();
        this.customerName = in.readString();
        this.userName = in.readString();
        this.payments = in.createTypedArrayList(ReturnMoney.CREATOR);
        this.id = in.readString();
        this.orderNum = in.readString();
        this.amountreived = in.readString();
        this.discount = in.readString();
        this.reivedtime = in.readString();
    }

    /**
     * The platform looks this up by the exact static field name CREATOR when unmarshalling.
     * newArray only sizes an array of nulls.
     */
    public static final Creator<ReturnMoneyDetail> CREATOR = new Creator<ReturnMoneyDetail>() {
        @Override
        public ReturnMoneyDetail createFromParcel(Parcel source) {
            return new ReturnMoneyDetail(source);
        }

        @Override
        public ReturnMoneyDetail[] newArray(int size) {
            return new ReturnMoneyDetail[size];
        }
    };
}
