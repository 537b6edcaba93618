/*
 * Shows a file message's name and formatted size. On tap it opens a copy already on the device, or
 * otherwise downloads the file into Config.FILE_SAVE_DIR under its own name first. After a
 * download, the path is written back to the content's localPath, so a later tap on the same
 * content opens the local copy directly. open hands the file to another app through a FileProvider
 * content URI with a read grant.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.R2;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.utils.DownloadManager;
import cn.wildfirechat.message.FileMessageContent;

import java.io.File;

/**
 * A file: name and size; a tap downloads it into Config.FILE_SAVE_DIR (once) and opens it.
 */
@MessageContentType(FileMessageContent.class)
public class FileMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R2.id.fileIconImageView)
    ImageView fileIconImageView;
    @BindView(R2.id.fileNameTextView)
    TextView nameTextView;
    @BindView(R2.id.fileSizeTextView)
    TextView sizeTextView;

    public FileMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        FileMessageContent content = (FileMessageContent) message.message.content;
        nameTextView.setText(content.getName());
        // formatShortFileSize turns the raw byte count into a short, localized size label.
        sizeTextView.setText(Formatter.formatShortFileSize(itemView.getContext(), content.getSize()));
    }

    @OnClick(R2.id.imageView)
    public void onClick(View view) {
        FileMessageContent content = (FileMessageContent) message.message.content;
        Context context = fragment.getContext();
        // By default the file is looked for in the save directory under the file's name. A
        // localPath that points to an existing file takes precedence.
        File file = new File(Config.FILE_SAVE_DIR, content.getName());
        if (!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()) {
            file = new File(content.localPath);
        }
        // If either candidate exists, the download is skipped.
        if (file.exists()) {
            open(context, file);
            return;
        }
        Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
        DownloadManager.download(content.remoteUrl, Config.FILE_SAVE_DIR, content.getName(), new DownloadManager.SimpleOnDownloadListener() {
            @Override
            public void onUiSuccess(File downloaded) {
                // localPath is updated before the file is opened, so the next tap finds the file
                // without downloading it again.
                content.localPath = downloaded.getAbsolutePath();
                open(context, downloaded);
            }

            @Override
            public void onUiFailure() {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void open(Context context, File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The authority is the package name plus ".fileprovider". FileProvider only resolves the
        // URI when a provider with that authority is declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Without this read grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
