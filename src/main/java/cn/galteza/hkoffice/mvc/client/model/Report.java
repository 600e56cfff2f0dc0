package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.mycenter.model.User;

import java.util.List;

/**
 * A report of damaged goods as filled in: client, goods, amounts, remark, photo urls and the approver.
 */
public class Report implements Parcelable {
    String customerId;
    String clientName;
    String goodsId;
    String goodsName;
    String goodsNum;
    String price;
    String totalPrice;
    String remark;
    List<String> urls;
    User approver;

    public Report() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public User getApprover() {
        return approver;
    }

    public void setApprover(User approver) {
        this.approver = approver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeString(this.clientName);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsNum);
        dest.writeString(this.price);
        dest.writeString(this.totalPrice);
        dest.writeString(this.remark);
        dest.writeStringList(this.urls);
        dest.writeParcelable(this.approver, flags);
    }

    protected Report(Parcel in) {
        this.customerId = in.readString();
        this.clientName = in.readString();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsNum = in.readString();
        this.price = in.readString();
        this.totalPrice = in.readString();
        this.remark = in.readString();
        this.urls = in.createStringArrayList();
        this.approver = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };
}
