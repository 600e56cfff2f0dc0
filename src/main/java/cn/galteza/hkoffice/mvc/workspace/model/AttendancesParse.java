/*
 * AttendancesParse wraps a list of Attendance in body and writes it as a typed list, one
 * Attendance after another, with no per-item class name.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttendancesParse implements Parcelable {
    List<Attendance> body;

    public List<Attendance> getBody() {
        return body;
    }

    public void setBody(List<Attendance> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list length and then each element's own fields; a null body is
        // written as a -1 length.
        dest.writeTypedList(this.body);
    }

    public AttendancesParse() {
    }

    protected AttendancesParse(Parcel in) {
        // Because no class names were written, the reader must supply Attendance.CREATOR itself,
        // and a -1 length restores body as null.
        this.body = in.createTypedArrayList(Attendance.CREATOR);
    }

    public static final Parcelable.Creator<AttendancesParse> CREATOR = new Parcelable.Creator<AttendancesParse>() {
        @Override
        public AttendancesParse createFromParcel(Parcel source) {
            return new AttendancesParse(source);
        }

        @Override
        public AttendancesParse[] newArray(int size) {
            return new AttendancesParse[size];
        }
    };
}
