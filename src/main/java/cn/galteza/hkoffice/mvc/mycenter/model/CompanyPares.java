/*
 * Holds one Company as its body and carries it through an Android Parcel, writing it in
 * writeToParcel and reading it back in the Parcel constructor that CREATOR calls.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyPares implements Parcelable{

    Company body;

    public Company getBody() {
        return body;
    }

    public void setBody(Company body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the body's class name, which readParcelable later uses with
        // the given class loader to find the matching creator.
        dest.writeParcelable(this.body, flags);
    }

    public CompanyPares() {
    }

    protected CompanyPares(Parcel in) {
        this.body = in.readParcelable(Company.class.getClassLoader());
    }

    public static final Creator<CompanyPares> CREATOR = new Creator<CompanyPares>() {
        @Override
        public CompanyPares createFromParcel(Parcel source) {
            return new CompanyPares(source);
        }

        @Override
        public CompanyPares[] newArray(int size) {
            return new CompanyPares[size];
        }
    };
}
