/*
 * Wraps a single Task under body and parcels it by delegating to Task's own writeToParcel, with
 * the class name written first.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskParse implements Parcelable {

    Task body;

    public Task getBody() {
        return body;
    }

    public void setBody(Task body) {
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

    public TaskParse() {
    }

    protected TaskParse(Parcel in) {
        // Task's class loader resolves the stored class name; if body was null when written, it is
        // null after reading.
        this.body = in.readParcelable(Task.class.getClassLoader());
    }

    public static final Creator<TaskParse> CREATOR = new Creator<TaskParse>() {
        @Override
        public TaskParse createFromParcel(Parcel source) {
            return new TaskParse(source);
        }

        @Override
        public TaskParse[] newArray(int size) {
            return new TaskParse[size];
        }
    };
}
