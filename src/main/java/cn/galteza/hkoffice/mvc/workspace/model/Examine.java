/*
 * Holds one approval record as a Parcelable so it can be passed between Android components inside
 * a Parcel. writeToParcel writes every field in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The two lists must
 * change together, or every later field is read into the wrong slot. The record nests: apporves
 * carries a list of further Examine records and detail one more, each parcelled by this same code
 * recursively.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain data holder with no validation, so on a record built by the no-argument constructor the
 * strings and the list are null and the primitives are 0 or false.
 */
public class Examine implements Parcelable {
    String id;
    String sponsorTime;//发起时间
    String userId;
    int type;//审批类型
    /**
     * Carried as a raw int; this class gives its values no meaning.
     */
    int state;
    String uesrIdSponsor;
    int order;//审批顺序
    String typeId;
    String sponsorName;
    String sponsorHeadportrait;
    String starttime;
    String endttime;
    String longtime;
    String reason;
    String headportrait;//审批人头像
    String approveUserName;//审批人姓名
    /**
     * Nested records of the same type, parcelled with writeTypedList and rebuilt through CREATOR,
     * so a list that was null when written is null again after unparcelling.
     */
    List<Examine> apporves;
    boolean isApprove;//是否审批过了

    /**
     * A single nested record; null is allowed because writeParcelable and readParcelable carry a
     * null marker for it.
     */
    Examine detail;

    String reimbursementType;
    String reimbursementDetailed;
    String reimbursementMoney;
    int leaveType;//假期类型
    String address;//出差地点
    String date;//请假日期

    public Examine getDetail() {
        return detail;
    }

    public void setDetail(Examine detail) {
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Static accessor that returns the same Creator held in CREATOR.
     */
    public static Creator<Examine> getCREATOR() {
        return CREATOR;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean approve) {
        isApprove = approve;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public String getReimbursementMoney() {
        return reimbursementMoney;
    }

    public void setReimbursementMoney(String reimbursementMoney) {
        this.reimbursementMoney = reimbursementMoney;
    }

    public String getReimbursementType() {
        return reimbursementType;
    }

    public void setReimbursementType(String reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public String getReimbursementDetailed() {
        return reimbursementDetailed;
    }

    public void setReimbursementDetailed(String reimbursementDetailed) {
        this.reimbursementDetailed = reimbursementDetailed;
    }

    public List<Examine> getApporves() {
        return apporves;
    }

    public void setApporves(List<Examine> apporves) {
        this.apporves = apporves;
    }

    public String getSponsorHeadportrait() {
        return sponsorHeadportrait;
    }

    public void setSponsorHeadportrait(String sponsorHeadportrait) {
        this.sponsorHeadportrait = sponsorHeadportrait;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndttime() {
        return endttime;
    }

    public void setEndttime(String endttime) {
        this.endttime = endttime;
    }

    public String getLongtime() {
        return longtime;
    }

    public void setLongtime(String longtime) {
        this.longtime = longtime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSponsorTime() {
        return sponsorTime;
    }

    public void setSponsorTime(String sponsorTime) {
        this.sponsorTime = sponsorTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUesrIdSponsor() {
        return uesrIdSponsor;
    }

    public void setUesrIdSponsor(String uesrIdSponsor) {
        this.uesrIdSponsor = uesrIdSponsor;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Lets records be created empty and filled through setters, separately from the Parcel
     * constructor.
     */
    public Examine() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. It follows the declarations only up to reason,
        // then moves isApprove after address and puts detail last, and the Parcel constructor
        // repeats exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.sponsorTime);
        dest.writeString(this.userId);
        dest.writeInt(this.type);
        dest.writeInt(this.state);
        dest.writeString(this.uesrIdSponsor);
        dest.writeInt(this.order);
        dest.writeString(this.typeId);
        dest.writeString(this.sponsorName);
        dest.writeString(this.sponsorHeadportrait);
        dest.writeString(this.starttime);
        dest.writeString(this.endttime);
        dest.writeString(this.longtime);
        dest.writeString(this.reason);
        // Writes the element count, or -1 for a null list, then each element through its own
        // writeToParcel, so nesting depth follows the data.
        dest.writeTypedList(this.apporves);
        dest.writeString(this.reimbursementType);
        dest.writeString(this.reimbursementDetailed);
        dest.writeString(this.reimbursementMoney);
        dest.writeInt(this.leaveType);
        dest.writeString(this.address);
        // The boolean is stored as byte 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isApprove ? (byte) 1 : (byte) 0);
        dest.writeString(this.headportrait);
        dest.writeString(this.approveUserName);
        dest.writeString(this.date);
        // Written last, with the class name ahead of the contents, so readParcelable can pick the
        // matching Creator.
        dest.writeParcelable(this.detail, flags);
    }

    protected Examine(Parcel in) {
        // Reads must stay one-to-one with the writes in writeToParcel; inserting a field in only
        // one of them shifts every value after it.
        this.id = in.readString();
        this.sponsorTime = in.readString();
        this.userId = in.readString();
        this.type = in.readInt();
        this.state = in.readInt();
        this.uesrIdSponsor = in.readString();
        this.order = in.readInt();
        this.typeId = in.readString();
        this.sponsorName = in.readString();
        this.sponsorHeadportrait = in.readString();
        this.starttime = in.readString();
        this.endttime = in.readString();
        this.longtime = in.readString();
        this.reason = in.readString();
        // Referring to CREATOR here works because the static field is set when the class loads,
        // before any instance is built from a Parcel.
        this.apporves = in.createTypedArrayList(Examine.CREATOR);
        this.reimbursementType = in.readString();
        this.reimbursementDetailed = in.readString();
        this.reimbursementMoney = in.readString();
        this.leaveType = in.readInt();
        this.address = in.readString();
        this.isApprove = in.readByte() != 0;
        this.headportrait = in.readString();
        this.approveUserName = in.readString();
        this.date = in.readString();
        // The Examine class loader lets readParcelable resolve the stored class name back to this
        // type.
        this.detail = in.readParcelable(Examine.class.getClassLoader());
    }

    /**
     * Used by the Parcel machinery to rebuild records: createFromParcel delegates to the protected
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Examine> CREATOR = new Parcelable.Creator<Examine>() {
        @Override
        public Examine createFromParcel(Parcel source) {
            return new Examine(source);
        }

        @Override
        public Examine[] newArray(int size) {
            return new Examine[size];
        }
    };
}
