package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A class of questions of the help center (type "1" to "4") with the questions in it (prolems).
 */
public class Problem implements Parcelable {
    String type;
    List<HelpUseitem> prolems;

    public Problem() {
    }

    public String getType() {
        return type;
    }

    public List<HelpUseitem> getProlems() {
        return prolems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeTypedList(this.prolems);
    }

    protected Problem(Parcel in) {
        this.type = in.readString();
        this.prolems = in.createTypedArrayList(HelpUseitem.CREATOR);
    }

    public static final Creator<Problem> CREATOR = new Creator<Problem>() {
        @Override
        public Problem createFromParcel(Parcel source) {
            return new Problem(source);
        }

        @Override
        public Problem[] newArray(int size) {
            return new Problem[size];
        }
    };
}
