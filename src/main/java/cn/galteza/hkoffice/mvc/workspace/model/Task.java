package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task: name, content, grade, type, state, start and end, the member it goes to (acceptpersonId, receiveName)
 * and the one who gave it (userName).
 */
public class Task implements Parcelable {
    String acceptpersonId;
    String name;
    String content;
    int grade;
    int type;
    int state;
    String start;
    String end;
    String receiveName;
    String userName;

    public Task() {
    }

    public String getAcceptpersonId() {
        return acceptpersonId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getGrade() {
        return grade;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.acceptpersonId);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeInt(this.grade);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.receiveName);
        dest.writeString(this.userName);
    }

    protected Task(Parcel in) {
        this.acceptpersonId = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.grade = in.readInt();
        this.type = in.readInt();
        this.state = in.readInt();
        this.start = in.readString();
        this.end = in.readString();
        this.receiveName = in.readString();
        this.userName = in.readString();
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
