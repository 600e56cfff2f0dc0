package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shift of an attendance group (starttime, endtime, its classOrder); on the sign-in screen also today's time
 * and signs for that shift (map).
 */
public class Attdept implements Parcelable {
    String id;
    String classOrder;
    String starttime;
    String endtime;
    String time;
    ItemSignMap map;

    public Attdept() {
    }

    public String getId() {
        return id;
    }

    public String getClassOrder() {
        return classOrder;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getTime() {
        return time;
    }

    public ItemSignMap getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.classOrder);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.time);
        dest.writeParcelable(this.map, flags);
    }

    protected Attdept(Parcel in) {
        this.id = in.readString();
        this.classOrder = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.time = in.readString();
        this.map = in.readParcelable(ItemSignMap.class.getClassLoader());
    }

    public static final Creator<Attdept> CREATOR = new Creator<Attdept>() {
        @Override
        public Attdept createFromParcel(Parcel source) {
            return new Attdept(source);
        }

        @Override
        public Attdept[] newArray(int size) {
            return new Attdept[size];
        }
    };
}
