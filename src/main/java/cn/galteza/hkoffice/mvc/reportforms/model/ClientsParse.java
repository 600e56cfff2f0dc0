/*
 * Holds a list of Client records as a response body and moves it through Parcels as a typed list,
 * so every element must be a Client that Client.CREATOR can rebuild.
 */
package cn.galteza.hkoffice.mvc.reportforms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClientsParse implements Parcelable{
    List<Client> body;

    public List<Client> getBody() {
        return body;
    }

    public void setBody(List<Client> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element; a null list is written as
        // count -1, and createTypedArrayList in the constructor turns that back into null.
        dest.writeTypedList(this.body);
    }

    public ClientsParse() {
    }

    protected ClientsParse(Parcel in) {
        this.body = in.createTypedArrayList(Client.CREATOR);
    }

    public static final Parcelable.Creator<ClientsParse> CREATOR = new Parcelable.Creator<ClientsParse>() {
        @Override
        public ClientsParse createFromParcel(Parcel source) {
            return new ClientsParse(source);
        }

        @Override
        public ClientsParse[] newArray(int size) {
            return new ClientsParse[size];
        }
    };
}
