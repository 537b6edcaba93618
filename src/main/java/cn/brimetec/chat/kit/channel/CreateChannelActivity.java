/*
 * Collects a channel's name, description and optional portrait, then asks ChatManager to create
 * it. Text watchers keep trimmed copies of the inputs in fields. The confirm item is enabled only
 * while the trimmed name is non-empty, and because the menu can be created before or after typing,
 * both places set that state. The portrait arrives from the image picker through onActivityResult.
 * Confirming disables the item until the callback either finishes the screen or re-enables the
 * item for another try.
 */
package cn.brimetec.chat.kit.channel;

import android.content.Intent;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

/**
 * Creates a channel in the IM from the typed name and description and the picked portrait.
 */
public class CreateChannelActivity extends WfcBaseActivity {
    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    @BindView(R2.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R2.id.channelNameTextInputEditText)
    TextInputEditText nameInputEditText;
    @BindView(R2.id.channelDescTextInputEditText)
    TextInputEditText descInputEditText;

    /**
     * Start empty rather than null, so the isEmpty checks work before any text is typed.
     */
    private String name = "";
    private String desc = "";
    /**
     * Stays null when no image was picked, and is passed to createChannel as it is.
     */
    private String portraitPath;
    private MenuItem confirmItem;

    @Override
    protected int contentLayout() {
        return R.layout.channel_create_activity;
    }

    @Override
    protected void afterViews() {
        setTitle(R.string.channel_create);
    }

    @OnClick(R2.id.portraitImageView)
    void portraitClick() {
        ImagePicker.picker().pick(this, REQUEST_CODE_PICK_IMAGE);
    }

    @OnTextChanged(value = R2.id.channelNameTextInputEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputChannelName(Editable editable) {
        name = editable.toString().trim();
        // The watcher can fire before onCreateOptionsMenu has stored the item, hence the null
        // check.
        if (confirmItem != null) {
            confirmItem.setEnabled(!name.isEmpty());
        }
    }

    @OnTextChanged(value = R2.id.channelDescTextInputEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputChannelDesc(Editable editable) {
        desc = editable.toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker returns a list, and only its first image is used as the portrait.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                portraitPath = images.get(0).path;
                Glide.with(this).load(portraitPath).placeholder(R.mipmap.avatar_def).into(portraitImageView);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.channel_create, menu);
        confirmItem = menu.findItem(R.id.confirm);
        // Applies the current name state in case text was typed before the menu existed.
        confirmItem.setEnabled(!name.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            createChannel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createChannel() {
        // Disabled while the request runs, so repeated taps cannot start more create requests.
        confirmItem.setEnabled(false);
        // The name and description are sent as the watchers last stored them, already trimmed.
        ChatManager.Instance().createChannel(null, name, portraitPath, desc, null, new GeneralCallback2() {
            @Override
            public void onSuccess(String channelId) {
                Toast.makeText(CreateChannelActivity.this, "创建频道成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                // Re-enabling lets the user retry with the same inputs.
                confirmItem.setEnabled(true);
                Toast.makeText(CreateChannelActivity.this, "创建频道失败 " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
