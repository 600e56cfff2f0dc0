package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.mianpage.model.Dept;

import java.util.List;

/**
 * An attendance group: its members' departments (depts), the members who need not sign (unneedIdsList), the
 * approver (userId, userName), the place (address, lat, lng, range in metres, isNeedouter 1 when signing outside
 * is allowed), type "1" fixed hours (starttime, endtime, weekdaysList) or "2" shifts (attdeptclasses).
 */
public class Group implements Parcelable {
    String id;
    String name;
    String type;
    String address;
    double lat;
    double lng;
    int range;
    int isNeedouter;
    String starttime;
    String endtime;
    List<String> weekdaysList;
    List<String> unneedIdsList;
    String userId;
    String userName;
    List<Dept> depts;
    List<Attdept> attdeptclasses;

    public Group() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRange() {
        return range;
    }

    public int getIsNeedouter() {
        return isNeedouter;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<String> getWeekdaysList() {
        return weekdaysList;
    }

    public List<String> getUnneedIdsList() {
        return unneedIdsList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<Dept> getDepts() {
        return depts;
    }

    public List<Attdept> getAttdeptclasses() {
        return attdeptclasses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.range);
        dest.writeInt(this.isNeedouter);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeStringList(this.weekdaysList);
        dest.writeStringList(this.unneedIdsList);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeTypedList(this.depts);
        dest.writeTypedList(this.attdeptclasses);
    }

    protected Group(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.range = in.readInt();
        this.isNeedouter = in.readInt();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.weekdaysList = in.createStringArrayList();
        this.unneedIdsList = in.createStringArrayList();
        this.userId = in.readString();
        this.userName = in.readString();
        this.depts = in.createTypedArrayList(Dept.CREATOR);
        this.attdeptclasses = in.createTypedArrayList(Attdept.CREATOR);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
