package cn.galteza.hkoffice.mvc.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A visit (plan or record) to a client; as a visit report it also carries the day's totals (visitPersons,
 * visitSize) and the visitors (visits); as a sign-in check, distance and canSign.
 */
public class Visit implements Parcelable {
    String id;
    String customername;
    String userName;
    String deptname;
    int type;
    String state;
    String starttime;
    String endtime;
    String signtime;
    String remarks;
    String distance;
    boolean canSign;
    int visitPersons;
    int visitSize;
    List<Visiter> visits;

    public Visit() {
    }

    public String getId() {
        return id;
    }

    public String getCustomername() {
        return customername;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptname() {
        return deptname;
    }

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public int getVisitPersons() {
        return visitPersons;
    }

    public int getVisitSize() {
        return visitSize;
    }

    public List<Visiter> getVisits() {
        return visits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.customername);
        dest.writeString(this.userName);
        dest.writeString(this.deptname);
        dest.writeInt(this.type);
        dest.writeString(this.state);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.signtime);
        dest.writeString(this.remarks);
        dest.writeString(this.distance);
        dest.writeByte(this.canSign ? (byte) 1 : (byte) 0);
        dest.writeInt(this.visitPersons);
        dest.writeInt(this.visitSize);
        dest.writeTypedList(this.visits);
    }

    protected Visit(Parcel in) {
        this.id = in.readString();
        this.customername = in.readString();
        this.userName = in.readString();
        this.deptname = in.readString();
        this.type = in.readInt();
        this.state = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.signtime = in.readString();
        this.remarks = in.readString();
        this.distance = in.readString();
        this.canSign = in.readByte() != 0;
        this.visitPersons = in.readInt();
        this.visitSize = in.readInt();
        this.visits = in.createTypedArrayList(Visiter.CREATOR);
    }

    public static final Creator<Visit> CREATOR = new Creator<Visit>() {
        @Override
        public Visit createFromParcel(Parcel source) {
            return new Visit(source);
        }

        @Override
        public Visit[] newArray(int size) {
            return new Visit[size];
        }
    };
}
