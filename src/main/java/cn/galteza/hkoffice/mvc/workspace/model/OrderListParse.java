/*
 * Wraps one OrderList as body so it can be parcelled. writeToParcel writes it with
 * writeParcelable, and the Parcel constructor reads it back with the OrderList class loader, so
 * the write and read must stay paired.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListParse implements Parcelable {
    OrderList body;

    public OrderList getBody() {
        return body;
    }

    public void setBody(OrderList body) {
        this.body = body;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
    }

    public OrderListParse() {
    }

    protected OrderListParse(Parcel in) {
        // A body written as null is read back as null.
        this.body = in.readParcelable(OrderList.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderListParse> CREATOR = new Parcelable.Creator<OrderListParse>() {
        @Override
        public OrderListParse createFromParcel(Parcel source) {
            return new OrderListParse(source);
        }

        @Override
        public OrderListParse[] newArray(int size) {
            return new OrderListParse[size];
        }
    };
}
