/*
 * Wraps one Client as a response body and moves it through Android Parcels. writeToParcel stores
 * the body as a nested Parcelable, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientParse implements Parcelable{
    Client body;

    public Client getBody() {
        return body;
    }

    public void setBody(Client body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the body's class name before its data, so the read side needs
        // Client's class loader; a null body is written as null and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    public ClientParse() {
    }

    protected ClientParse(Parcel in) {
        this.body = in.readParcelable(Client.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClientParse> CREATOR = new Parcelable.Creator<ClientParse>() {
        @Override
        public ClientParse createFromParcel(Parcel source) {
            return new ClientParse(source);
        }

        @Override
        public ClientParse[] newArray(int size) {
            return new ClientParse[size];
        }
    };
}
