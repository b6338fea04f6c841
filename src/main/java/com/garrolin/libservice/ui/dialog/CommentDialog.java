/*
 * Bottom dialog for writing a comment, optionally with one image. The add button only calls the
 * listener's upload(). The caller then reports back through setLocal when an upload starts,
 * setProgress while it runs and setPic when it finishes, and the uploading flag and uploadItem
 * field track that state. Sending is blocked while an upload runs, and it needs at least some text
 * or an uploaded image.
 */
package com.garrolin.libservice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.R;
import com.garrolin.libservice.server.entity.common.UploadItem;

/**
 * 评论输入弹窗：文字，另可附一张图（选图由调用方在 upload() 里完成，再经 setLocal/setProgress/setPic
 * 回填）。发送时把文字、已上传的图（没有则为 null）和构造时给的 position、id、code 交给监听。
 */
public class CommentDialog extends BaseBottomDialog {
    private EditText etContent;
    private RelativeLayout rlPic;
    private ImageView ivPic;
    private TextView tvProgress;

    /** 为 true 时只能输入文字（阅读页） */
    private final boolean textOnly;
    private final int id;
    private final String code;
    private final int position;
    private final String name;
    private final OnInputListener inputListener;
    /** 已上传的图片；上传中或没有图片时为 null */
    private UploadItem uploadItem;
    /**
     * True from setLocal until setPic or delete; while it is true, send only shows a wait toast.
     */
    private boolean uploading;

    /**
     * 阅读页的评论：textOnly 为 true 时不能附图，最后的字符串（章节 id）不作回复提示。
     */
    public CommentDialog(@NonNull Context context, boolean textOnly, int id, String code, int position, String name, OnInputListener listener) {
        super(context);
        this.textOnly = textOnly;
        this.id = id;
        this.code = code;
        this.position = position;
        this.name = name;
        this.inputListener = listener;
    }

    /**
     * 可附图的评论（社区）。name 不为空时提示“回复 name”。
     */
    public CommentDialog(@NonNull Context context, int id, String code, int position, String name, OnInputListener listener) {
        this(context, false, id, code, position, name, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    public void initView() {
        etContent = findViewById(R.id.et_content);
        rlPic = findViewById(R.id.rl_pic);
        ivPic = findViewById(R.id.iv_pic);
        tvProgress = findViewById(R.id.tv_progress);
        // In text-only mode the add button is hidden, so upload is never requested and no image
        // can be attached.
        findViewById(R.id.iv_add).setVisibility(textOnly ? GONE : VISIBLE);
        rlPic.setVisibility(GONE);
        if (!textOnly && !TextUtils.isEmpty(name)) {
            etContent.setHint("回复 " + name);
        }
        etContent.requestFocus();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_add).setOnClickListener(this::onClick);
        findViewById(R.id.iv_delete).setOnClickListener(this::onClick);
        findViewById(R.id.tv_send).setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_add) {
            if (inputListener != null) inputListener.upload();
        } else if (viewId == R.id.iv_delete) {
            // Clearing uploading here makes a later setPic from an upload that was still running
            // return early, so a deleted image does not come back.
            uploadItem = null;
            uploading = false;
            rlPic.setVisibility(GONE);
        } else if (viewId == R.id.tv_send) {
            // Content is trimmed, so whitespace-only text counts as empty; when an uploaded image
            // is present, an empty text is still sent.
            String content = etContent.getText().toString().trim();
            if (uploading) {
                ToastUtils.showShort("图片上传中，请稍候");
                return;
            }
            if (TextUtils.isEmpty(content) && uploadItem == null) {
                ToastUtils.showShort("请输入内容");
                return;
            }
            if (inputListener != null) {
                inputListener.onComment(content, uploadItem, position, id, code);
            }
            // Dismisses after the listener call, and also when no listener is set.
            dismiss();
        }
    }

    /**
     * 选好并压缩后的本地图片：先显示出来，等待上传。
     */
    public void setLocal(UploadItem item) {
        // The item is used only for the preview; uploadItem stays null until setPic, so sending
        // cannot pick up an image that has not finished uploading.
        uploadItem = null;
        uploading = true;
        rlPic.setVisibility(VISIBLE);
        tvProgress.setVisibility(VISIBLE);
        tvProgress.setText("0%");
        ImageLoader.with(getContext()).load(item.getLocal_path()).into(ivPic);
    }

    /**
     * Updates the label without checking the upload state. The view fields are assigned in
     * initView, so setLocal, setProgress and setPic rely on it having run.
     */
    public void setProgress(int progress) {
        tvProgress.setText(progress + "%");
    }

    /**
     * 上传完成：图片随评论一起发送。
     */
    public void setPic(UploadItem item) {
        if (!uploading) return;
        uploadItem = item;
        uploading = false;
        tvProgress.setVisibility(GONE);
    }

    public interface OnInputListener {
        void onComment(String content, UploadItem item, int position, int id, String code);

        void upload();
    }
}
