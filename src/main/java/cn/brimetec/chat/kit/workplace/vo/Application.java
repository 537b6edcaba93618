/*
 * Holds one application's metadata for the workplace and app-management screens, and carries it
 * between Android components through Parcelable. Plain getters and setters expose the fields. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, because a
 * Parcel is read by position with no field names. The nullable Integer, Long and Boolean fields
 * are written with a leading marker byte so that null survives the round trip, while the two
 * primitive booleans are written as a bare 0 or 1. CREATOR is what Android uses to rebuild
 * instances and arrays from a parcel.
 */
package cn.brimetec.chat.kit.workplace.vo;

import android.os.Parcel;
import android.os.Parcelable;

//工作台 和 应用管理
public class Application implements Parcelable {

    private String id;// 应用id
    private DTeam team;//所属组织
    private String displayName;// 显示名称
    private String appName;// 英文名称
    private String appComputerIcon;// 电脑应用图标
    private String appPhoneIcon;// 手机应用图标
    private String appType;// 应用类型
    private AppLabel appLabel;// 应用标签
    private String appLabelId;// 应用标签id
    private String windowsUrl;// windows应用地址
    private String windowsAdaptUrl;// windows适配应用地址
    private String phoneWebUrl;// 手机web应用地址
    private String phoneAppUrl;// 手机原生应用地址
    /**
     * This is a wrapper type, so null is a valid state, and the parcel code keeps it with a marker
     * byte.
     */
    private Integer appStatus;//应用的在线状态
    private String creators;// 创建者
    private String version; // 应用安装版本
    private Long size;// 应用大小
    private String desc;// 应用描述
    private Boolean syncWorkPlace;// 是否同步至工作台
    /**
     * This field is primitive, so it is never null and is false until set. It is parcelled as a
     * single 0/1 byte with no presence marker.
     */
    private boolean applyPhone;
    private boolean applyComputer;
    private String secretKey;// 应用秘钥
    private String extra;// 扩展字段
    private Integer status;//审核状态

    //图片切图
    private String appComputerIconThumb;// 电脑应用图标
    private String appPhoneIconThumb;// 手机应用图标
    private String phoneAppUrlThumb;//手机原生应用地址


    /**
     * The no-arg constructor leaves every reference field null and both primitive booleans false,
     * ready to be filled through the setters.
     */
    public Application() {
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DTeam getTeam() {
        return team;
    }

    public void setTeam(DTeam team) {
        this.team = team;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppComputerIcon() {
        return appComputerIcon;
    }

    public void setAppComputerIcon(String appComputerIcon) {
        this.appComputerIcon = appComputerIcon;
    }

    public String getAppPhoneIcon() {
        return appPhoneIcon;
    }

    public void setAppPhoneIcon(String appPhoneIcon) {
        this.appPhoneIcon = appPhoneIcon;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public AppLabel getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(AppLabel appLabel) {
        this.appLabel = appLabel;
    }

    public String getWindowsUrl() {
        return windowsUrl;
    }

    public void setWindowsUrl(String windowsUrl) {
        this.windowsUrl = windowsUrl;
    }

    public String getWindowsAdaptUrl() {
        return windowsAdaptUrl;
    }

    public void setWindowsAdaptUrl(String windowsAdaptUrl) {
        this.windowsAdaptUrl = windowsAdaptUrl;
    }

    public String getPhoneAppUrl() {
        return phoneAppUrl;
    }

    public void setPhoneAppUrl(String phoneAppUrl) {
        this.phoneAppUrl = phoneAppUrl;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public String getCreators() {
        return creators;
    }

    public void setCreators(String creators) {
        this.creators = creators;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Long rather than long, so an unknown size can stay null; in that case writeToParcel emits
     * only the 0 marker.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * May return null. A caller that unboxes the result into a boolean will then throw
     * NullPointerException.
     */
    public Boolean getSyncWorkPlace() {
        return syncWorkPlace;
    }

    public void setSyncWorkPlace(Boolean syncWorkPlace) {
        this.syncWorkPlace = syncWorkPlace;
    }

    public boolean isApplyPhone() {
        return applyPhone;
    }

    public void setApplyPhone(boolean applyPhone) {
        this.applyPhone = applyPhone;
    }

    public boolean isApplyComputer() {
        return applyComputer;
    }

    public void setApplyComputer(boolean applyComputer) {
        this.applyComputer = applyComputer;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPhoneWebUrl() {
        return phoneWebUrl;
    }

    public void setPhoneWebUrl(String phoneWebUrl) {
        this.phoneWebUrl = phoneWebUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAppLabelId() {
        return appLabelId;
    }

    public void setAppLabelId(String appLabelId) {
        this.appLabelId = appLabelId;
    }

    public String getAppComputerIconThumb() {
        return appComputerIconThumb;
    }

    public void setAppComputerIconThumb(String appComputerIconThumb) {
        this.appComputerIconThumb = appComputerIconThumb;
    }

    public String getAppPhoneIconThumb() {
        return appPhoneIconThumb;
    }

    public void setAppPhoneIconThumb(String appPhoneIconThumb) {
        this.appPhoneIconThumb = appPhoneIconThumb;
    }

    public String getPhoneAppUrlThumb() {
        return phoneAppUrlThumb;
    }

    public void setPhoneAppUrlThumb(String phoneAppUrlThumb) {
        this.phoneAppUrlThumb = phoneAppUrlThumb;
    }

    /**
     * Reads must follow writeToParcel exactly. Adding, removing or reordering a field on one side
     * but not the other shifts every later read, giving wrong values or an exception.
     */
    public Application(Parcel in) {
        // readString returns whatever writeString stored, including null, so null strings need no
        // marker byte.
        id = in.readString();
        displayName = in.readString();
        appName = in.readString();
        appComputerIcon = in.readString();
        appPhoneIcon = in.readString();
        appType = in.readString();
        appLabelId = in.readString();
        windowsUrl = in.readString();
        windowsAdaptUrl = in.readString();
        phoneWebUrl = in.readString();
        phoneAppUrl = in.readString();
        // A marker byte of 0 means the Integer was null and no int follows. Any other value means
        // an int follows. The null case therefore must not consume the next four bytes.
        if (in.readByte() == 0) {
            appStatus = null;
        } else {
            appStatus = in.readInt();
        }
        creators = in.readString();
        version = in.readString();
        if (in.readByte() == 0) {
            size = null;
        } else {
            size = in.readLong();
        }
        desc = in.readString();
        // 0 = null, 1 = true, otherwise false
        byte tmpSyncWorkPlace = in.readByte();
        syncWorkPlace = tmpSyncWorkPlace == 0 ? null : tmpSyncWorkPlace == 1;
        // Any nonzero byte reads as true, which matches the 1 or 0 written for these primitives.
        applyPhone = in.readByte() != 0;
        applyComputer = in.readByte() != 0;
        secretKey = in.readString();
        extra = in.readString();
        // Uses the same presence-marker pattern as appStatus and size.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        appComputerIconThumb = in.readString();
        appPhoneIconThumb = in.readString();
        phoneAppUrlThumb = in.readString();
    }

    /**
     * flags is ignored, so every field is written the same way in any context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(appName);
        dest.writeString(appComputerIcon);
        dest.writeString(appPhoneIcon);
        dest.writeString(appType);
        dest.writeString(appLabelId);
        dest.writeString(windowsUrl);
        dest.writeString(windowsAdaptUrl);
        dest.writeString(phoneWebUrl);
        dest.writeString(phoneAppUrl);
        // Writes the marker 1 and then the value, or only 0 for null. For example, appStatus = 3
        // produces the byte 1 followed by the int 3, while null produces the byte 0 alone.
        if (appStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(appStatus);
        }
        dest.writeString(creators);
        dest.writeString(version);
        if (size == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(size);
        }
        dest.writeString(desc);
        // Packs three states into one byte: null writes 0, true writes 1 and false writes 2. The
        // reader maps these back because only 1 becomes true and 0 becomes null.
        dest.writeByte((byte) (syncWorkPlace == null ? 0 : syncWorkPlace ? 1 : 2));
        dest.writeByte((byte) (applyPhone ? 1 : 0));
        dest.writeByte((byte) (applyComputer ? 1 : 0));
        dest.writeString(secretKey);
        dest.writeString(extra);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(appComputerIconThumb);
        dest.writeString(appPhoneIconThumb);
        dest.writeString(phoneAppUrlThumb);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name when unmarshalling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Application> CREATOR = new Creator<Application>() {
        @Override
        public Application createFromParcel(Parcel in) {
            return new Application(in);
        }

        @Override
        public Application[] newArray(int size) {
            // Allocates an array of the requested length with every slot null.
            return new Application[size];
        }
    };
}
