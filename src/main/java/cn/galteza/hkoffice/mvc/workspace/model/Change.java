/*
 * Change holds one record made of string fields and a list of Product, exposed through getters and
 * setters and parceled in a fixed order. writeToParcel writes the fields in declaration order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR hands that
 * constructor to Android and to ChangeParse.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Change implements Parcelable {
    String id;
    String type;
    String approveUserId;
    String approveState;
    String customerId;
    String returnStoreId;
    /**
     * The return date is kept as an unparsed string; nothing in this class reads or validates its
     * format.
     */
    String returndateStr;
    String returnadress;
    String userId;
    String phone;
    String customerName;
    /**
     * products is the only non-string field, and it sits twelfth in the parcel between
     * customerName and remark, so its position must stay the same on both sides.
     */
    List<Product> products;
    /**
     * remark and remarks are separate fields, each with its own getter, setter and parcel slot;
     * writing one never touches the other.
     */
    String remark;
    String returnStoreName;
    String remarks;
    String approveUserName;

    public String getApproveUserName() {
        return approveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReturnStoreId() {
        return returnStoreId;
    }

    public void setReturnStoreId(String returnStoreId) {
        this.returnStoreId = returnStoreId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnStoreName() {
        return returnStoreName;
    }

    public void setReturnStoreName(String returnStoreName) {
        this.returnStoreName = returnStoreName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The getter returns the stored list, not a copy, so a caller's edits change this Change
     * directly.
     */
    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    public void setApproveUserId(String approveUserId) {
        this.approveUserId = approveUserId;
    }

    public String getApproveState() {
        return approveState;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getReturndateStr() {
        return returndateStr;
    }

    public void setReturndateStr(String returndateStr) {
        this.returndateStr = returndateStr;
    }

    public String getReturnadress() {
        return returnadress;
    }

    public void setReturnadress(String returnadress) {
        this.returnadress = returnadress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The no-arg constructor leaves every field null, and all of those nulls survive a parcel
     * round trip.
     */
    public Change() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format; because fifteen of the sixteen fields are
        // strings, swapping two writes would not throw but would silently put, for example, the
        // phone value into userId on the read side.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.approveUserId);
        dest.writeString(this.approveState);
        dest.writeString(this.customerId);
        dest.writeString(this.returnStoreId);
        dest.writeString(this.returndateStr);
        dest.writeString(this.returnadress);
        dest.writeString(this.userId);
        dest.writeString(this.phone);
        dest.writeString(this.customerName);
        // writeTypedList writes a -1 length for a null products list and otherwise writes the
        // length followed by each Product.
        dest.writeTypedList(this.products);
        dest.writeString(this.remark);
        dest.writeString(this.returnStoreName);
        dest.writeString(this.remarks);
        // approveUserName is written last, so a new field should be added after it here and after
        // its read in the constructor.
        dest.writeString(this.approveUserName);
    }

    /**
     * This constructor mirrors writeToParcel one read per write and must change whenever that
     * method does.
     */
    protected Change(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.approveUserId = in.readString();
        this.approveState = in.readString();
        this.customerId = in.readString();
        this.returnStoreId = in.readString();
        this.returndateStr = in.readString();
        this.returnadress = in.readString();
        this.userId = in.readString();
        this.phone = in.readString();
        this.customerName = in.readString();
        // Product.CREATOR rebuilds each item into a fresh ArrayList, or returns null when the
        // stored length is -1.
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.remark = in.readString();
        this.returnStoreName = in.readString();
        this.remarks = in.readString();
        this.approveUserName = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when a Change is unparceled, including
     * through ChangeParse.
     */
    public static final Creator<Change> CREATOR = new Creator<Change>() {
        @Override
        public Change createFromParcel(Parcel source) {
            return new Change(source);
        }

        @Override
        public Change[] newArray(int size) {
            return new Change[size];
        }
    };
}
