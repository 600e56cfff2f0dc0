/*
 * Wraps one Customer as a response body and moves it through Android Parcels. writeToParcel stores
 * the body as a nested Parcelable, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerParse implements Parcelable{
    Customer body;

    public Customer getBody() {
        return body;
    }

    public void setBody(Customer body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the body's class name before its data, so reading needs
        // Customer's class loader; a null body is written as null and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    public CustomerParse() {
    }

    protected CustomerParse(Parcel in) {
        this.body = in.readParcelable(Customer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomerParse> CREATOR = new Parcelable.Creator<CustomerParse>() {
        @Override
        public CustomerParse createFromParcel(Parcel source) {
            return new CustomerParse(source);
        }

        @Override
        public CustomerParse[] newArray(int size) {
            return new CustomerParse[size];
        }
    };
}
