package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.client.model.Order;

import java.util.List;

/**
 * The orders of a client that still wait for payment (orders).
 */
public class OrderList implements Parcelable {
    List<Order> orders;

    public OrderList() {
    }

    public List<Order> getOrders() {
        return orders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.orders);
    }

    protected OrderList(Parcel in) {
        this.orders = in.createTypedArrayList(Order.CREATOR);
    }

    public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {
        @Override
        public OrderList createFromParcel(Parcel source) {
            return new OrderList(source);
        }

        @Override
        public OrderList[] newArray(int size) {
            return new OrderList[size];
        }
    };
}
