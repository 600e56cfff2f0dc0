/*
 * AttendanceParse wraps a single Attendance in body so it can move through a Parcel as one object.
 * writeParcelable stores the body's class name with its data, and the Parcel constructor reads it
 * back with readParcelable.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceParse implements Parcelable {
    Attendance body;

    public Attendance getBody() {
        return body;
    }

    public void setBody(Attendance body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
    }

    public AttendanceParse() {
    }

    protected AttendanceParse(Parcel in) {
        // Attendance's class loader lets readParcelable resolve the recorded class and its
        // CREATOR; a null body written earlier reads back as null.
        this.body = in.readParcelable(Attendance.class.getClassLoader());
    }

    public static final Parcelable.Creator<AttendanceParse> CREATOR = new Parcelable.Creator<AttendanceParse>() {
        @Override
        public AttendanceParse createFromParcel(Parcel source) {
            return new AttendanceParse(source);
        }

        @Override
        public AttendanceParse[] newArray(int size) {
            return new AttendanceParse[size];
        }
    };
}
