package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.reportforms.model.Client;

/**
 * A return or exchange of goods: the form filled in (client, store, goods, the goods exchanged for and the
 * difference) and, in lists, customerName, acountprice and approveState as the server sends them.
 */
public class Refunding implements Parcelable {
    String id;
    String customerName;
    String acountprice;
    String approveState;
    Client client;
    String clientName;
    String warehouse;
    String warehouseId;
    String goodsName;
    String goodsNum;
    String goodsPrice;
    String address;
    String phone;
    String time;
    String remark;
    String changeProduct;
    String changeNumber;
    String changeUnitprice;
    String changeStock_id;
    String difference;
    String totalPrice;

    public Refunding() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAcountprice() {
        return acountprice;
    }

    public String getApproveState() {
        return approveState;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChangeProduct() {
        return changeProduct;
    }

    public void setChangeProduct(String changeProduct) {
        this.changeProduct = changeProduct;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getChangeUnitprice() {
        return changeUnitprice;
    }

    public void setChangeUnitprice(String changeUnitprice) {
        this.changeUnitprice = changeUnitprice;
    }

    public String getChangeStock_id() {
        return changeStock_id;
    }

    public void setChangeStock_id(String changeStock_id) {
        this.changeStock_id = changeStock_id;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.customerName);
        dest.writeString(this.acountprice);
        dest.writeString(this.approveState);
        dest.writeParcelable(this.client, flags);
        dest.writeString(this.clientName);
        dest.writeString(this.warehouse);
        dest.writeString(this.warehouseId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsNum);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.time);
        dest.writeString(this.remark);
        dest.writeString(this.changeProduct);
        dest.writeString(this.changeNumber);
        dest.writeString(this.changeUnitprice);
        dest.writeString(this.changeStock_id);
        dest.writeString(this.difference);
        dest.writeString(this.totalPrice);
    }

    protected Refunding(Parcel in) {
        this.id = in.readString();
        this.customerName = in.readString();
        this.acountprice = in.readString();
        this.approveState = in.readString();
        this.client = in.readParcelable(Client.class.getClassLoader());
        this.clientName = in.readString();
        this.warehouse = in.readString();
        this.warehouseId = in.readString();
        this.goodsName = in.readString();
        this.goodsNum = in.readString();
        this.goodsPrice = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.time = in.readString();
        this.remark = in.readString();
        this.changeProduct = in.readString();
        this.changeNumber = in.readString();
        this.changeUnitprice = in.readString();
        this.changeStock_id = in.readString();
        this.difference = in.readString();
        this.totalPrice = in.readString();
    }

    public static final Creator<Refunding> CREATOR = new Creator<Refunding>() {
        @Override
        public Refunding createFromParcel(Parcel source) {
            return new Refunding(source);
        }

        @Override
        public Refunding[] newArray(int size) {
            return new Refunding[size];
        }
    };
}
