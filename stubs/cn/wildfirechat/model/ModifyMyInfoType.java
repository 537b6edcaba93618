// Stand-in for the IM client SDK's profile field kinds.
package cn.wildfirechat.model;

public enum ModifyMyInfoType {
    Modify_DisplayName, Modify_Portrait, Modify_Gender, Modify_Mobile, Modify_Email, Modify_Address, Modify_Company, Modify_Social, Modify_Extra
}
