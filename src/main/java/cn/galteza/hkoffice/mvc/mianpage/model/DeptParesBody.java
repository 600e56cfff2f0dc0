/*
 * Wraps one DeptPares in body, adding a level of nesting: writing this object writes the
 * DeptPares, which in turn writes its two Dept values. Reading reverses the chain through each
 * class's CREATOR, and a null body is restored as null.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptParesBody implements Parcelable{
    DeptPares body;

    public DeptPares getBody() {
        return body;
    }

    public void setBody(DeptPares body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.body, flags);
    }

    public DeptParesBody()
    {
    }

    protected DeptParesBody(Parcel in) {
        // DeptPares' class loader is passed so its class can be resolved when the nested object is
        // unmarshalled.
        this.body = in.readParcelable(DeptPares.class.getClassLoader());
    }

    public static final Creator<DeptParesBody> CREATOR = new Creator<DeptParesBody>() {
        @Override
        public DeptParesBody createFromParcel(Parcel source) {
            return new DeptParesBody(source);
        }

        @Override
        public DeptParesBody[] newArray(int size) {
            return new DeptParesBody[size];
        }
    };
}
