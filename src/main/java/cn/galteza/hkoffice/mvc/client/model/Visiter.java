package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One member in a report list: name, head photo, the number counted (num, size), the ranking (ordered), whether
 * the daily paper is handed in (isUp 1) and the visits made; type says which report item it counts.
 */
public class Visiter implements Parcelable {
    String userId;
    String name;
    String headportrait;
    String type;
    int num;
    int size;
    int ordered;
    int isUp;
    List<Visit> visits;

    public Visiter() {
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public int getSize() {
        return size;
    }

    public int getOrdered() {
        return ordered;
    }

    public int getIsUp() {
        return isUp;
    }

    public List<Visit> getVisits() {
        return visits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.headportrait);
        dest.writeString(this.type);
        dest.writeInt(this.num);
        dest.writeInt(this.size);
        dest.writeInt(this.ordered);
        dest.writeInt(this.isUp);
        dest.writeTypedList(this.visits);
    }

    protected Visiter(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.headportrait = in.readString();
        this.type = in.readString();
        this.num = in.readInt();
        this.size = in.readInt();
        this.ordered = in.readInt();
        this.isUp = in.readInt();
        this.visits = in.createTypedArrayList(Visit.CREATOR);
    }

    public static final Creator<Visiter> CREATOR = new Creator<Visiter>() {
        @Override
        public Visiter createFromParcel(Parcel source) {
            return new Visiter(source);
        }

        @Override
        public Visiter[] newArray(int size) {
            return new Visiter[size];
        }
    };
}
