/*
 * Carries a list of Refunding under body, parceled as a typed list. No class name is stored per
 * element, so the reader must know the element type.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundingListParse implements Parcelable {
    List<Refunding> body;

    public List<Refunding> getBody() {
        return body;
    }

    public void setBody(List<Refunding> body) {
        this.body = body;
    }

    public RefundingListParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size first; null becomes -1 and is restored as null rather than as an
        // empty list.
        dest.writeTypedList(this.body);
    }

    protected RefundingListParse(Parcel in) {
        // Refunding.CREATOR rebuilds each element in turn.
        this.body = in.createTypedArrayList(Refunding.CREATOR);
    }

    public static final Creator<RefundingListParse> CREATOR = new Creator<RefundingListParse>() {
        @Override
        public RefundingListParse createFromParcel(Parcel source) {
            return new RefundingListParse(source);
        }

        @Override
        public RefundingListParse[] newArray(int size) {
            return new RefundingListParse[size];
        }
    };
}
