/*
 * Wraps a list of InfoWindowModel entries as body for parcelling. writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor rebuilds it with createTypedArrayList, so the
 * two calls must keep using the same element Creator.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfoWindowModelsParse implements Parcelable {
    List<InfoWindowModel> body;

    public List<InfoWindowModel> getBody() {
        return body;
    }

    public void setBody(List<InfoWindowModel> body) {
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

    public InfoWindowModelsParse() {
    }

    protected InfoWindowModelsParse(Parcel in) {
        // Each element is rebuilt by InfoWindowModel.CREATOR, so the element layout is defined in
        // that class, and a list written as null returns as null.
        this.body = in.createTypedArrayList(InfoWindowModel.CREATOR);
    }

    public static final Parcelable.Creator<InfoWindowModelsParse> CREATOR = new Parcelable.Creator<InfoWindowModelsParse>() {
        @Override
        public InfoWindowModelsParse createFromParcel(Parcel source) {
            return new InfoWindowModelsParse(source);
        }

        @Override
        public InfoWindowModelsParse[] newArray(int size) {
            return new InfoWindowModelsParse[size];
        }
    };
}
