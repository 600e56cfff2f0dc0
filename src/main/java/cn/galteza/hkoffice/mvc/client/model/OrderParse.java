/*
 * Wraps a single Order under body; parceling goes through writeParcelable, so Order must itself
 * implement Parcelable.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderParse implements Parcelable {
    Order body;

    public Order getBody() {
        return body;
    }

    public void setBody(Order body) {
        this.body = body;
    }

    public OrderParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through so the nested object sees the same write context.
        dest.writeParcelable(this.body, flags);
    }

    protected OrderParse(Parcel in) {
        // Order's class loader lets readParcelable find the class named in the stream; a null body
        // reads back as null.
        this.body = in.readParcelable(Order.class.getClassLoader());
    }

    public static final Creator<OrderParse> CREATOR = new Creator<OrderParse>() {
        @Override
        public OrderParse createFromParcel(Parcel source) {
            return new OrderParse(source);
        }

        @Override
        public OrderParse[] newArray(int size) {
            return new OrderParse[size];
        }
    };
}
