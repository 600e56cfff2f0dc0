/*
 * Wraps a list of Authority entries so it can be passed through an Android Parcel; writeToParcel
 * and the Parcel constructor are a matched pair, and CREATOR lets the framework rebuild the
 * object.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AuthorityListPares implements Parcelable{

    List<Authority> body;


    public List<Authority> getBody() {
        return body;
    }

    public void setBody(List<Authority> body) {
        this.body = body;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, unlike writeTypedList, so the read side needs
        // a class loader rather than a creator.
        dest.writeList(this.body);
    }

    public AuthorityListPares() {
    }

    protected AuthorityListPares(Parcel in) {
        // A fresh list is made before reading, so body is never null after unparceling.
        this.body = new ArrayList<Authority>();
        in.readList(this.body, Authority.class.getClassLoader());
    }

    public static final Creator<AuthorityListPares> CREATOR = new Creator<AuthorityListPares>() {
        @Override
        public AuthorityListPares createFromParcel(Parcel source) {
            return new AuthorityListPares(source);
        }

        @Override
        public AuthorityListPares[] newArray(int size) {
            return new AuthorityListPares[size];
        }
    };
}
