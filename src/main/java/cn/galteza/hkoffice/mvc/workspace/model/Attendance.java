/*
 * Attendance carries one attendance summary as plain fields: category counts, a SignTime list for
 * each category, per-person counts and an AttendancePer list for each category, each with its own
 * getter and setter. writeToParcel flattens every field into a Parcel in a fixed order, and the
 * protected Parcel constructor reads the fields back in that same order. CREATOR exposes that
 * constructor, so Android and wrappers such as AttendancesParse can rebuild instances. Nothing in
 * the class computes or checks any value; every count and list is whatever the caller last set.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galteza.hkoffice.mvc.mianpage.model.SignTime;

import java.util.List;

public class Attendance implements Parcelable {

    /**
     * id and name are the only strings and are written first; writeString and readString carry
     * null, so a missing id or name comes back as null rather than empty.
     */
    String id;
    String name;
    /**
     * These eight counters are stored independently of the matching date lists below, so nothing
     * here keeps, for example, lateNum equal to lateDates.size(); a caller that needs them to
     * agree must set both.
     */
    int leaveEarlyNum;
    int normalNum;
    int leaveNum;
    int businessTravelNum;
    int absenteeismNum;
    int lateNum;
    int missCardNum;
    int outNum;

    /**
     * Eight SignTime lists, one per counter above; each may be null, because writeTypedList writes
     * a -1 length for null and createTypedArrayList turns that back into null.
     */
    List<SignTime> absenteeismDates;
    List<SignTime> leaveEarlyDates;
    List<SignTime> lateDates;
    List<SignTime> missCardDates;
    List<SignTime> normalDates;
    List<SignTime> businessTravelDates;
    List<SignTime> leaveDates;
    List<SignTime> outDates;

    /**
     * Only seven per-person counters exist, with no counterpart for the out category, so the
     * person side covers one category fewer than the date side.
     */
    int absenteeismPersNum;
    int normalPersNum;
    int leavePersNum;
    int businessTravelPersNum;
    int missCardPersNum;
    int latePersNum;
    int leaveEarlyPersNum;


    /**
     * Both acount values are plain ints that are set from outside and only serialized here; no
     * method in the class derives them.
     */
    int acountPesNum;
    int acountDays;

    /**
     * signPersonNum and signDays are serialized after the acount pair and before the person lists.
     */
    int signPersonNum;
    int signDays;

    /**
     * Seven AttendancePer lists, matching the seven per-person counters; they are rebuilt with
     * AttendancePer.CREATOR, so that type must stay Parcelable with a public CREATOR.
     */
    List<AttendancePer> missCardPers;
    List<AttendancePer> businessTravelPers;
    List<AttendancePer> leavePers;
    List<AttendancePer> absenteeismPers;
    List<AttendancePer> normalPers;
    List<AttendancePer> leaveEarlyPers;
    List<AttendancePer> latePers;

    public int getSignPersonNum() {
        return signPersonNum;
    }

    public void setSignPersonNum(int signPersonNum) {
        this.signPersonNum = signPersonNum;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    /**
     * List getters return the stored list itself, not a copy, so a caller that adds to or removes
     * from it changes this object.
     */
    public List<SignTime> getOutDates() {
        return outDates;
    }

    public void setOutDates(List<SignTime> outDates) {
        this.outDates = outDates;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SignTime> getAbsenteeismDates() {
        return absenteeismDates;
    }

    public void setAbsenteeismDates(List<SignTime> absenteeismDates) {
        this.absenteeismDates = absenteeismDates;
    }

    public List<SignTime> getLeaveEarlyDates() {
        return leaveEarlyDates;
    }

    public void setLeaveEarlyDates(List<SignTime> leaveEarlyDates) {
        this.leaveEarlyDates = leaveEarlyDates;
    }

    public List<SignTime> getLateDates() {
        return lateDates;
    }

    public void setLateDates(List<SignTime> lateDates) {
        this.lateDates = lateDates;
    }

    public List<SignTime> getMissCardDates() {
        return missCardDates;
    }

    public void setMissCardDates(List<SignTime> missCardDates) {
        this.missCardDates = missCardDates;
    }

    public List<SignTime> getNormalDates() {
        return normalDates;
    }

    public void setNormalDates(List<SignTime> normalDates) {
        this.normalDates = normalDates;
    }

    public List<SignTime> getBusinessTravelDates() {
        return businessTravelDates;
    }

    public void setBusinessTravelDates(List<SignTime> businessTravelDates) {
        this.businessTravelDates = businessTravelDates;
    }

    public List<SignTime> getLeaveDates() {
        return leaveDates;
    }

    public void setLeaveDates(List<SignTime> leaveDates) {
        this.leaveDates = leaveDates;
    }

    public List<AttendancePer> getMissCardPers() {
        return missCardPers;
    }

    public void setMissCardPers(List<AttendancePer> missCardPers) {
        this.missCardPers = missCardPers;
    }

    public List<AttendancePer> getBusinessTravelPers() {
        return businessTravelPers;
    }

    public void setBusinessTravelPers(List<AttendancePer> businessTravelPers) {
        this.businessTravelPers = businessTravelPers;
    }

    public List<AttendancePer> getLeavePers() {
        return leavePers;
    }

    public void setLeavePers(List<AttendancePer> leavePers) {
        this.leavePers = leavePers;
    }

    public List<AttendancePer> getAbsenteeismPers() {
        return absenteeismPers;
    }

    public void setAbsenteeismPers(List<AttendancePer> absenteeismPers) {
        this.absenteeismPers = absenteeismPers;
    }

    public List<AttendancePer> getNormalPers() {
        return normalPers;
    }

    public void setNormalPers(List<AttendancePer> normalPers) {
        this.normalPers = normalPers;
    }

    public List<AttendancePer> getLeaveEarlyPers() {
        return leaveEarlyPers;
    }

    public void setLeaveEarlyPers(List<AttendancePer> leaveEarlyPers) {
        this.leaveEarlyPers = leaveEarlyPers;
    }

    public List<AttendancePer> getLatePers() {
        return latePers;
    }

    public void setLatePers(List<AttendancePer> latePers) {
        this.latePers = latePers;
    }

    public int getAcountPesNum() {
        return acountPesNum;
    }

    public void setAcountPesNum(int acountPesNum) {
        this.acountPesNum = acountPesNum;
    }

    public int getAcountDays() {
        return acountDays;
    }

    public void setAcountDays(int acountDays) {
        this.acountDays = acountDays;
    }

    public int getAbsenteeismPersNum() {
        return absenteeismPersNum;
    }

    public void setAbsenteeismPersNum(int absenteeismPersNum) {
        this.absenteeismPersNum = absenteeismPersNum;
    }

    public int getNormalPersNum() {
        return normalPersNum;
    }

    public void setNormalPersNum(int normalPersNum) {
        this.normalPersNum = normalPersNum;
    }

    public int getLeavePersNum() {
        return leavePersNum;
    }

    public void setLeavePersNum(int leavePersNum) {
        this.leavePersNum = leavePersNum;
    }

    public int getBusinessTravelPersNum() {
        return businessTravelPersNum;
    }

    public void setBusinessTravelPersNum(int businessTravelPersNum) {
        this.businessTravelPersNum = businessTravelPersNum;
    }

    public int getMissCardPersNum() {
        return missCardPersNum;
    }

    public void setMissCardPersNum(int missCardPersNum) {
        this.missCardPersNum = missCardPersNum;
    }

    public int getLatePersNum() {
        return latePersNum;
    }

    public void setLatePersNum(int latePersNum) {
        this.latePersNum = latePersNum;
    }

    public int getLeaveEarlyPersNum() {
        return leaveEarlyPersNum;
    }

    public void setLeaveEarlyPersNum(int leaveEarlyPersNum) {
        this.leaveEarlyPersNum = leaveEarlyPersNum;
    }

    public int getLeaveEarlyNum() {
        return leaveEarlyNum;
    }

    public void setLeaveEarlyNum(int leaveEarlyNum) {
        this.leaveEarlyNum = leaveEarlyNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public int getBusinessTravelNum() {
        return businessTravelNum;
    }

    public void setBusinessTravelNum(int businessTravelNum) {
        this.businessTravelNum = businessTravelNum;
    }

    public int getAbsenteeismNum() {
        return absenteeismNum;
    }

    public void setAbsenteeismNum(int absenteeismNum) {
        this.absenteeismNum = absenteeismNum;
    }

    public int getLateNum() {
        return lateNum;
    }

    public void setLateNum(int lateNum) {
        this.lateNum = lateNum;
    }

    public int getMissCardNum() {
        return missCardNum;
    }

    public void setMissCardNum(int missCardNum) {
        this.missCardNum = missCardNum;
    }

    /**
     * The no-arg constructor leaves every count at 0 and every string and list at null, and a
     * parcel written from such an instance round-trips those nulls.
     */
    public Attendance() {
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes here is the parcel format and must match the constructor reads
        // exactly; if lateNum and missCardNum were swapped in only one of the two methods, a late
        // count of 3 and a miss count of 1 would come back as 1 and 3.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.leaveEarlyNum);
        dest.writeInt(this.normalNum);
        dest.writeInt(this.leaveNum);
        dest.writeInt(this.businessTravelNum);
        dest.writeInt(this.absenteeismNum);
        dest.writeInt(this.lateNum);
        dest.writeInt(this.missCardNum);
        dest.writeInt(this.outNum);
        // The eight date lists follow the eight counters in the same category order as the counter
        // writes except out, which is written last in both groups.
        dest.writeTypedList(this.absenteeismDates);
        dest.writeTypedList(this.leaveEarlyDates);
        dest.writeTypedList(this.lateDates);
        dest.writeTypedList(this.missCardDates);
        dest.writeTypedList(this.normalDates);
        dest.writeTypedList(this.businessTravelDates);
        dest.writeTypedList(this.leaveDates);
        dest.writeTypedList(this.outDates);
        // The person counters, then the acount pair, then the sign pair are all ints, so a
        // misordering among them would not fail loudly but silently shift values.
        dest.writeInt(this.absenteeismPersNum);
        dest.writeInt(this.normalPersNum);
        dest.writeInt(this.leavePersNum);
        dest.writeInt(this.businessTravelPersNum);
        dest.writeInt(this.missCardPersNum);
        dest.writeInt(this.latePersNum);
        dest.writeInt(this.leaveEarlyPersNum);
        dest.writeInt(this.acountPesNum);
        dest.writeInt(this.acountDays);
        dest.writeInt(this.signPersonNum);
        dest.writeInt(this.signDays);
        // The person lists go last; a new field should be appended here and read at the end of the
        // constructor, keeping both sides aligned.
        dest.writeTypedList(this.missCardPers);
        dest.writeTypedList(this.businessTravelPers);
        dest.writeTypedList(this.leavePers);
        dest.writeTypedList(this.absenteeismPers);
        dest.writeTypedList(this.normalPers);
        dest.writeTypedList(this.leaveEarlyPers);
        dest.writeTypedList(this.latePers);
    }

    /**
     * This constructor is the read half of writeToParcel and consumes the parcel field by field in
     * the identical order.
     */
    protected Attendance(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.leaveEarlyNum = in.readInt();
        this.normalNum = in.readInt();
        this.leaveNum = in.readInt();
        this.businessTravelNum = in.readInt();
        this.absenteeismNum = in.readInt();
        this.lateNum = in.readInt();
        this.missCardNum = in.readInt();
        this.outNum = in.readInt();
        // createTypedArrayList builds a fresh ArrayList of SignTime from the parcel, so the
        // rebuilt object never shares list instances with the one that was written.
        this.absenteeismDates = in.createTypedArrayList(SignTime.CREATOR);
        this.leaveEarlyDates = in.createTypedArrayList(SignTime.CREATOR);
        this.lateDates = in.createTypedArrayList(SignTime.CREATOR);
        this.missCardDates = in.createTypedArrayList(SignTime.CREATOR);
        this.normalDates = in.createTypedArrayList(SignTime.CREATOR);
        this.businessTravelDates = in.createTypedArrayList(SignTime.CREATOR);
        this.leaveDates = in.createTypedArrayList(SignTime.CREATOR);
        this.outDates = in.createTypedArrayList(SignTime.CREATOR);
        this.absenteeismPersNum = in.readInt();
        this.normalPersNum = in.readInt();
        this.leavePersNum = in.readInt();
        this.businessTravelPersNum = in.readInt();
        this.missCardPersNum = in.readInt();
        this.latePersNum = in.readInt();
        this.leaveEarlyPersNum = in.readInt();
        this.acountPesNum = in.readInt();
        this.acountDays = in.readInt();
        this.signPersonNum = in.readInt();
        this.signDays = in.readInt();
        this.missCardPers = in.createTypedArrayList(AttendancePer.CREATOR);
        this.businessTravelPers = in.createTypedArrayList(AttendancePer.CREATOR);
        this.leavePers = in.createTypedArrayList(AttendancePer.CREATOR);
        this.absenteeismPers = in.createTypedArrayList(AttendancePer.CREATOR);
        this.normalPers = in.createTypedArrayList(AttendancePer.CREATOR);
        this.leaveEarlyPers = in.createTypedArrayList(AttendancePer.CREATOR);
        this.latePers = in.createTypedArrayList(AttendancePer.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR; AttendancesParse passes it to
     * createTypedArrayList, and AttendanceParse reaches it through readParcelable.
     */
    public static final Creator<Attendance> CREATOR = new Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel source) {
            return new Attendance(source);
        }

        @Override
        public Attendance[] newArray(int size) {
            // newArray only allocates an array of the given size with every slot null; the parcel
            // machinery fills it.
            return new Attendance[size];
        }
    };
}
