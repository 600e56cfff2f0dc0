/*
 * Wraps one OrderChart as a response body and moves it through Android Parcels. writeToParcel
 * stores the body as a nested Parcelable, and the Parcel constructor, reached through CREATOR,
 * reads it back.
 */
package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderChartParse implements Parcelable{
    OrderChart body;

    public OrderChart getBody() {
        return body;
    }

    public void setBody(OrderChart body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the body's class name before its data, so reading needs
        // OrderChart's class loader; a null body is written as null and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    public OrderChartParse() {
    }

    protected OrderChartParse(Parcel in) {
        this.body = in.readParcelable(OrderChart.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderChartParse> CREATOR = new Parcelable.Creator<OrderChartParse>() {
        @Override
        public OrderChartParse createFromParcel(Parcel source) {
            return new OrderChartParse(source);
        }

        @Override
        public OrderChartParse[] newArray(int size) {
            return new OrderChartParse[size];
        }
    };
}
