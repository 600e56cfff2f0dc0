package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around a list of Bill held in body.
 */
public class BillsParse implements Parcelable {
    List<Bill> body;

    public BillsParse() {
    }

    public List<Bill> getBody() {
        return body;
    }

    public void setBody(List<Bill> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.body);
    }

    protected BillsParse(Parcel in) {
        this.body = in.createTypedArrayList(Bill.CREATOR);
    }

    public static final Creator<BillsParse> CREATOR = new Creator<BillsParse>() {
        @Override
        public BillsParse createFromParcel(Parcel source) {
            return new BillsParse(source);
        }

        @Override
        public BillsParse[] newArray(int size) {
            return new BillsParse[size];
        }
    };
}
