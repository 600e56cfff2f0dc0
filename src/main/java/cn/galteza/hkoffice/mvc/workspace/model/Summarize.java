/*
 * Holds one entry made of time and name strings, finished, unfinished and needed work texts,
 * remarks, two integer codes, string lists of photos and enclosures, and the User objects set as
 * accepters, and makes it a Parcelable. writeToParcel and the Parcel constructor walk the thirteen
 * fields in the same fixed order with matching read and write calls, because the Parcel holds
 * values by position only.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.mycenter.model.User;

import java.util.List;

public class Summarize implements Parcelable {

    String id;
    /**
     * Stored as an int rather than a boolean, so any value survives parcelling, not only 0 and 1;
     * it defaults to 0 when unset.
     */
    int isRead;
    String userName;
    String finishedwork;
    String time;
    String headportrait;
    /**
     * A plain int code with no range check here. It defaults to 0 and is written with writeInt,
     * which the readInt on the other side matches.
     */
    int dateType;
    String unfinishedwork;
    String needwork;
    String remarks;
    /**
     * photos and enclosures are parcelled as string lists, so only the strings travel, not any
     * file they may point to.
     */
    List<String> photos;
    List<String> enclosures;
    /**
     * Each User is parcelled with writeTypedList and rebuilt with User.CREATOR, so User must stay
     * Parcelable with a public CREATOR.
     */
    List<User> accepterUsers;

    public List<User> getAccepterUsers() {
        return accepterUsers;
    }

    public void setAccepterUsers(List<User> accepterUsers) {
        this.accepterUsers = accepterUsers;
    }

    public String getUnfinishedwork() {
        return unfinishedwork;
    }

    public void setUnfinishedwork(String unfinishedwork) {
        this.unfinishedwork = unfinishedwork;
    }

    public String getNeedwork() {
        return needwork;
    }

    public void setNeedwork(String needwork) {
        this.needwork = needwork;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getEnclosures() {
        return enclosures;
    }

    public void setEnclosures(List<String> enclosures) {
        this.enclosures = enclosures;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFinishedwork() {
        return finishedwork;
    }

    public void setFinishedwork(String finishedwork) {
        this.finishedwork = finishedwork;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves the string and list fields null and both ints at 0.
     */
    public Summarize() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Every writeX call must pair with the readX
        // at the same position in the constructor below. The two int fields sit second and
        // seventh, so swapping one of them with a string would corrupt every later read.
        dest.writeString(this.id);
        dest.writeInt(this.isRead);
        dest.writeString(this.userName);
        dest.writeString(this.finishedwork);
        dest.writeString(this.time);
        dest.writeString(this.headportrait);
        dest.writeInt(this.dateType);
        dest.writeString(this.unfinishedwork);
        dest.writeString(this.needwork);
        dest.writeString(this.remarks);
        // writeStringList and writeTypedList both encode a null list as a count of -1, which the
        // matching create calls turn back into null, not an empty list.
        dest.writeStringList(this.photos);
        dest.writeStringList(this.enclosures);
        dest.writeTypedList(this.accepterUsers);
    }

    /**
     * Fields are filled in the order writeToParcel wrote them, not in the order they are declared.
     * The constructor is protected, so outside code rebuilds instances through CREATOR.
     */
    protected Summarize(Parcel in) {
        this.id = in.readString();
        this.isRead = in.readInt();
        this.userName = in.readString();
        this.finishedwork = in.readString();
        this.time = in.readString();
        this.headportrait = in.readString();
        this.dateType = in.readInt();
        this.unfinishedwork = in.readString();
        this.needwork = in.readString();
        this.remarks = in.readString();
        this.photos = in.createStringArrayList();
        this.enclosures = in.createStringArrayList();
        this.accepterUsers = in.createTypedArrayList(User.CREATOR);
    }

    /**
     * The platform finds this by the field name CREATOR when a Summarize is read from a Parcel.
     */
    public static final Creator<Summarize> CREATOR = new Creator<Summarize>() {
        @Override
        public Summarize createFromParcel(Parcel source) {
            return new Summarize(source);
        }

        @Override
        public Summarize[] newArray(int size) {
            return new Summarize[size];
        }
    };
}
