// Stand-in for the IM client SDK's content type numbers.
package cn.wildfirechat.message.core;

public final class MessageContentType {
    public static final int ContentType_Text = 1;
    public static final int ContentType_Voice = 2;
    public static final int ContentType_Image = 3;
    public static final int ContentType_File = 5;
    public static final int ContentType_Sticker = 7;
    public static final int ContentType_Link = 8;
    public static final int ContentType_Composite_Message = 11;
    public static final int ContentType_Conference_Invite = 400;
    public static final int ContentType_Channel_H5 = 1001;
    public static final int ContentType_Channel_Uni = 1002;

    private MessageContentType() {
    }
}
