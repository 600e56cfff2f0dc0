package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around a list of Order held in body.
 */
public class OrdersParse implements Parcelable {
    List<Order> body;

    public OrdersParse() {
    }

    public List<Order> getBody() {
        return body;
    }

    public void setBody(List<Order> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.body);
    }

    protected OrdersParse(Parcel in) {
        this.body = in.createTypedArrayList(Order.CREATOR);
    }

    public static final Creator<OrdersParse> CREATOR = new Creator<OrdersParse>() {
        @Override
        public OrdersParse createFromParcel(Parcel source) {
            return new OrdersParse(source);
        }

        @Override
        public OrdersParse[] newArray(int size) {
            return new OrdersParse[size];
        }
    };
}
