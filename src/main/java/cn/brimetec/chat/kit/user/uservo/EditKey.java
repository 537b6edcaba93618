package cn.brimetec.chat.kit.user.uservo;

/**
 * Which field ChangeMyInfoActivity edits, and the request/result codes of the user info screens.
 */
public class EditKey {
    public static final int EDIT_USERNAME = 1;
    public static final int EDIT_NICKNAME = 2;
    public static final int EDIT_PHONE = 3;
    public static final int EDIT_EMAIL = 4;
    public static final int EDIT_SIGN = 5;

    public static final int requestCode_editBase = 200;
    public static final int requestCode_editAvatar = 201;
    public static final int resultCode_editBase = 300;
}
