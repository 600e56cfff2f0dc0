package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable wrapper around a list of Task held in body.
 */
public class TasksParse implements Parcelable {
    List<Task> body;

    public TasksParse() {
    }

    public List<Task> getBody() {
        return body;
    }

    public void setBody(List<Task> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.body);
    }

    protected TasksParse(Parcel in) {
        this.body = in.createTypedArrayList(Task.CREATOR);
    }

    public static final Creator<TasksParse> CREATOR = new Creator<TasksParse>() {
        @Override
        public TasksParse createFromParcel(Parcel source) {
            return new TasksParse(source);
        }

        @Override
        public TasksParse[] newArray(int size) {
            return new TasksParse[size];
        }
    };
}
