package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A visit's record: the client, the summary, the photos and the place of the sign-in (lat, lng).
 */
public class VisitDetail implements Parcelable {
    String customername;
    String summary;
    List<String> photos;
    double lat;
    double lng;

    public VisitDetail() {
    }

    public String getCustomername() {
        return customername;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customername);
        dest.writeString(this.summary);
        dest.writeStringList(this.photos);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    protected VisitDetail(Parcel in) {
        this.customername = in.readString();
        this.summary = in.readString();
        this.photos = in.createStringArrayList();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<VisitDetail> CREATOR = new Creator<VisitDetail>() {
        @Override
        public VisitDetail createFromParcel(Parcel source) {
            return new VisitDetail(source);
        }

        @Override
        public VisitDetail[] newArray(int size) {
            return new VisitDetail[size];
        }
    };
}
