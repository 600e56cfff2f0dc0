/*
 * Holds one Visit in body, together with an int is_success and a message string, and parcels all
 * three. The write order is body, is_success, message, and the Parcel constructor reads them back
 * in that order; changing one side without the other shifts every later value.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitParse implements Parcelable {
    Visit body;
    int is_success;
    String message;

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Visit getBody() {
        return body;
    }

    public void setBody(Visit body) {
        this.body = body;
    }

    public VisitParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores Visit's class name ahead of its fields, and a null body is also
        // allowed.
        dest.writeParcelable(this.body, flags);
        dest.writeInt(this.is_success);
        dest.writeString(this.message);
    }

    protected VisitParse(Parcel in) {
        this.body = in.readParcelable(Visit.class.getClassLoader());
        // is_success is copied as a raw int; this class attaches no meaning to its values.
        this.is_success = in.readInt();
        this.message = in.readString();
    }

    public static final Creator<VisitParse> CREATOR = new Creator<VisitParse>() {
        @Override
        public VisitParse createFromParcel(Parcel source) {
            return new VisitParse(source);
        }

        @Override
        public VisitParse[] newArray(int size) {
            return new VisitParse[size];
        }
    };
}
