package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One part of the user manual: type says which part ("1" basic functions, ...), remarks its text; helps its items.
 */
public class HelpUse implements Parcelable {
    String type;
    String remarks;
    List<HelpUseitem> helps;

    public HelpUse() {
    }

    public String getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<HelpUseitem> getHelps() {
        return helps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.remarks);
        dest.writeTypedList(this.helps);
    }

    protected HelpUse(Parcel in) {
        this.type = in.readString();
        this.remarks = in.readString();
        this.helps = in.createTypedArrayList(HelpUseitem.CREATOR);
    }

    public static final Creator<HelpUse> CREATOR = new Creator<HelpUse>() {
        @Override
        public HelpUse createFromParcel(Parcel source) {
            return new HelpUse(source);
        }

        @Override
        public HelpUse[] newArray(int size) {
            return new HelpUse[size];
        }
    };
}
