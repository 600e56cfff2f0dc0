/*
 * Holds a list of Trend under body and passes it through a Parcel as a typed list.
 */
package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrendParse implements Parcelable {
    List<Trend> body;

    public List<Trend> getBody() {
        return body;
    }

    public void setBody(List<Trend> body) {
        this.body = body;
    }

    public TrendParse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null and empty lists both come back as they were: null as null, empty as an empty list.
        dest.writeTypedList(this.body);
    }

    protected TrendParse(Parcel in) {
        // Uses Trend.CREATOR for each element; the returned ArrayList replaces whatever list
        // instance was set before parceling.
        this.body = in.createTypedArrayList(Trend.CREATOR);
    }

    public static final Creator<TrendParse> CREATOR = new Creator<TrendParse>() {
        @Override
        public TrendParse createFromParcel(Parcel source) {
            return new TrendParse(source);
        }

        @Override
        public TrendParse[] newArray(int size) {
            return new TrendParse[size];
        }
    };
}
