/*
 * Shows a bottom sheet of actions for one image: forwarding its message, saving the image file to
 * the photo album, or adding the message to favorites. The four-argument constructor supplies the
 * MediaEntry and Message that the click handler reads. onCreate inflates the layout and wires
 * every control to this dialog as its listener, and onClick runs the chosen action and then
 * dismisses. Saving downloads into Config.PHOTO_SAVE_DIR under a name derived from the URL, and
 * the album copy and toast happen in the download's UI success callback.
 */
package cn.brimetec.chat.kit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity;
import cn.brimetec.chat.kit.favorite.FavoriteItem;
import cn.brimetec.chat.kit.mm.MediaEntry;
import cn.brimetec.chat.kit.net.SimpleCallback;
import cn.brimetec.chat.kit.third.utils.ImageUtils;
import cn.brimetec.chat.kit.utils.DownloadManager;
import cn.wildfirechat.message.Message;

import java.io.File;

public class ImageShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Supplies the media URL for saving; only the four-argument constructor sets it, so the save
     * action needs that form.
     */
    private MediaEntry entry;
    /**
     * The message that is forwarded and turned into a favorite item.
     */
    private Message message;

    /**
     * Leaves entry and message null, while the save, forward and favorite actions all read them.
     */
    public ImageShareDialog(Context context, int themeId) {
        super(context, themeId);
    }

    public ImageShareDialog(Context context, int themeId, MediaEntry entry, Message message) {
        super(context, themeId);
        this.entry = entry;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_buttom_share);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Gravity and width are set after super.show() so that they apply to the window now on
        // screen; the width is the full display width, so the sheet spans the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = display.getWidth();
        getWindow().setAttributes(lay);
    }

    /**
     * All four controls use this dialog as their click listener, so onClick tells them apart by
     * view id.
     */
    private void initViews(){
        LinearLayout forwardFriend = findViewById(R.id.shareFriend);
        LinearLayout loadImage = findViewById(R.id.loadImage);
        LinearLayout favoriteItem = findViewById(R.id.Favorite);
        Button cancel = findViewById(R.id.cancel);
        forwardFriend.setOnClickListener(this);
        loadImage.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.shareFriend){
//            forward
            Intent intent = new Intent(this.getContext(), ForwardActivity.class);
            intent.putExtra("message", this.message);
            this.getContext().startActivity(intent);
        }else if(v.getId() == R.id.loadImage){
            // The file name is the MD5 of the URL plus everything from the last '.' of its last
            // segment, if any. For example, ".../a.jpg" gives "<md5>.jpg", so saving the same URL
            // twice reuses one name.
            String segment = entry.getMediaUrl().substring(entry.getMediaUrl().lastIndexOf('/') + 1);
            String imgName = DownloadManager.md5(entry.getMediaUrl()) + segment.substring(segment.contains(".") ? segment.lastIndexOf('.') : segment.length());
            File file = new File(Config.PHOTO_SAVE_DIR, imgName);
            // The download finishes later; only onUiSuccess is overridden, so a success adds the
            // saved file to the album and shows a toast, and a failure shows nothing.
            DownloadManager.download(entry.getMediaUrl(), Config.PHOTO_SAVE_DIR, imgName, new DownloadManager.SimpleOnDownloadListener() {
                @Override
                public void onUiSuccess(File file1) {
                    ImageUtils.saveMedia2Album(getContext(), file);
                    Toast.makeText(getContext(), "图片保存成功", Toast.LENGTH_LONG).show();
                }
            });
        }else if(v.getId() == R.id.Favorite){
            // The favorite is built from the message and stored through the app service provider;
            // both outcomes are reported by short toasts, and the failure toast shows the error
            // code.
            WfcUIKit.getWfcUIKit().getAppServiceProvider().addFavoriteItem(FavoriteItem.fromMessage(message), new SimpleCallback<Void>() {
                @Override
                public void onUiSuccess(Void aVoid) {
                    Toast.makeText(getContext(), "fav ok", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUiFailure(int i, String s) {
                    Toast.makeText(getContext(), "fav error: "+i, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Runs for every click, including cancel, so the dialog closes even before the download or
        // favorite request reports back.
        dismiss();
    }
}
