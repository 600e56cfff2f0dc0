package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户。Gson 按字段名读服务器的 JSON：登录、用户信息、好友、通讯录、黑名单、好友申请等接口
 * 各自送其中一部分字段（如 deptName 与 deptname、headportrait 与 headphoto、username 与 userName
 * 出自不同接口）。sortLetters、chooseBlack 只在本地列表里使用。
 */
public class User implements Parcelable {
    private String id;
    private String username;
    private String password;
    private String loginCode;
    private String name;
    private String phone;
    private String headportrait;
    private String bindingphone;
    private String companyId;
    private String companyname;
    private String deptId;
    private String deptName;
    private String firstDeptId;
    private boolean needHandpassword;
    private String chatId;
    private String roleName;
    private String sex;
    private String birthday;
    private String address;
    private String email;
    private String empNumber;
    private String lastManagename;
    private String othername;
    private String otherPhone;
    private String userId;
    private String userName;
    private String companyName;
    private String deptname;
    private String headphoto;
    private String contactUserId;
    private String contactName;
    private int isAgree;
    private int isFriends;
    private String sortLetters;
    private boolean chooseBlack;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getBindingphone() {
        return bindingphone;
    }

    public void setBindingphone(String bindingphone) {
        this.bindingphone = bindingphone;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getFirstDeptId() {
        return firstDeptId;
    }

    public void setFirstDeptId(String firstDeptId) {
        this.firstDeptId = firstDeptId;
    }

    public boolean isNeedHandpassword() {
        return needHandpassword;
    }

    public void setNeedHandpassword(boolean needHandpassword) {
        this.needHandpassword = needHandpassword;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * sex 为 "1" 显示男，"0" 显示女，其他为空。
     */
    public String getSexToString() {
        if ("1".equals(sex)) {
            return "男";
        } else if ("0".equals(sex)) {
            return "女";
        }
        return "";
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpNumber() {
        return empNumber;
    }

    public String getLastManagename() {
        return lastManagename;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public int getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(int isFriends) {
        this.isFriends = isFriends;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChooseBlack() {
        return chooseBlack;
    }

    public void setChooseBlack(boolean chooseBlack) {
        this.chooseBlack = chooseBlack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.loginCode);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.headportrait);
        dest.writeString(this.bindingphone);
        dest.writeString(this.companyId);
        dest.writeString(this.companyname);
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.firstDeptId);
        dest.writeByte(this.needHandpassword ? (byte) 1 : (byte) 0);
        dest.writeString(this.chatId);
        dest.writeString(this.roleName);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.address);
        dest.writeString(this.email);
        dest.writeString(this.empNumber);
        dest.writeString(this.lastManagename);
        dest.writeString(this.othername);
        dest.writeString(this.otherPhone);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.companyName);
        dest.writeString(this.deptname);
        dest.writeString(this.headphoto);
        dest.writeString(this.contactUserId);
        dest.writeString(this.contactName);
        dest.writeInt(this.isAgree);
        dest.writeInt(this.isFriends);
        dest.writeString(this.sortLetters);
        dest.writeByte(this.chooseBlack ? (byte) 1 : (byte) 0);
    }

    protected User(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.loginCode = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.headportrait = in.readString();
        this.bindingphone = in.readString();
        this.companyId = in.readString();
        this.companyname = in.readString();
        this.deptId = in.readString();
        this.deptName = in.readString();
        this.firstDeptId = in.readString();
        this.needHandpassword = in.readByte() != 0;
        this.chatId = in.readString();
        this.roleName = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.address = in.readString();
        this.email = in.readString();
        this.empNumber = in.readString();
        this.lastManagename = in.readString();
        this.othername = in.readString();
        this.otherPhone = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.companyName = in.readString();
        this.deptname = in.readString();
        this.headphoto = in.readString();
        this.contactUserId = in.readString();
        this.contactName = in.readString();
        this.isAgree = in.readInt();
        this.isFriends = in.readInt();
        this.sortLetters = in.readString();
        this.chooseBlack = in.readByte() != 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
