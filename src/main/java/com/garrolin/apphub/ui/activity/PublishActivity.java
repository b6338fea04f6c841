/*
 * Runs a screen for composing a post: header text, a three-column grid of up to nine images ending
 * in an add tile, and up to four tags. The add tile leads through a storage permission request to
 * an image picker. Each picked image is inserted before the tile, then compressed and uploaded,
 * and the callbacks find it again by id to record progress and file_path or to drop it.
 * uploadItems and limitReached track the grid and are refreshed after each change. Publishing
 * waits until every image has a file_path, then hands text, images and tags to the presenter.
 */
package com.garrolin.apphub.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.header.AddBlogHeader;
import com.garrolin.apphub.mvp.presenter.PublishPresenter;
import com.garrolin.apphub.server.entity.PublishBuilder;
import com.garrolin.apphub.ui.adapter.PublishTagAdapter;
import com.garrolin.apphub.ui.adapter.UploadAdapter;
import com.garrolin.apphub.ui.adapter.deco.AttachmentDecoration;
import com.garrolin.apphub.ui.adapter.deco.PhotoDecoration;
import com.garrolin.apphub.ui.contract.PublishContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.dialog.BaseCenterDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.util.file.FileValidator;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.manager.PathManager;
import com.garrolin.libservice.helper.manager.UploadManager;
import com.garrolin.libservice.image.engine.MatisseImageEngine;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.read.TagItem;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.CuteDialog;
import com.garrolin.libservice.util.file.FilePathUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Reached through this router path; the companion injector fills presetTag from the "fromTag"
 * extra.
 */
@Route(path = "/community/publish")
public class PublishActivity extends BasePresenterActivity<PublishPresenter> implements PublishContract.IView {

    /**
     * Passed to the picker's forResult and checked in onActivityResult so that only the picker's
     * result is read as a list of image paths.
     */
    private final static int requestCodeImage = 1001;
    /**
     * Filled by PublishActivity_ViewBinding; the add-book, add-tag and publish views send their
     * clicks to onClick.
     */
    @BindView(R2.id.rvList)
    SwipeRecyclerView rvList;
    @BindView(R2.id.iv_add_book)
    ImageView ivAddBook;
    @BindView(R2.id.iv_add_tag)
    ImageView ivAddTag;
    @BindView(R2.id.rv_tag)
    MyRecyclerView rvTag;
    @BindView(R2.id.tv_publish)
    TextView tvPublish;
    @BindView(R2.id.barView)
    BarView barView;
    /**
     * Optional tag supplied by whoever opened the screen; initData shows it in the tag row only
     * when it is non-null.
     */
    @Autowired(name = "fromTag")
    TagItem presetTag;

    /**
     * Holds the UploadItems shown under the text header; it ends with addItem whenever fewer than
     * nine images are present.
     */
    private UploadAdapter uploadAdapter;
    private PublishTagAdapter tagAdapter;
    private AddBlogHeader header;
    /**
     * The one add-tile instance, created in initData and appended again whenever an image leaves a
     * full grid.
     */
    private UploadItem addItem;
    private List<String> selectedPaths;

    /**
     * Given to each new UploadItem as its id and then incremented, never decreased here, so upload
     * callbacks can tell picked images apart by id after drags and deletions.
     */
    private int pickedCount; // 图片编号计数

    public static final int maxImageCount = 9; // 最多可以选几张

    /**
     * True while nine images fill the grid and addItem has been removed; every removal path checks
     * it to restore the tile and clear it.
     */
    public boolean limitReached = false;

    /**
     * Re-read from getData() after each change. It includes the add tile when the tile is present.
     */
    private List<UploadItem> uploadItems = new ArrayList<>();
    private UploadItem newItem;
    /**
     * Latest header text from updatePublishState; publishing sends it, and both back handlers use
     * it to decide whether to confirm before leaving.
     */
    private String contentText = "";

    /**
     * Returns the data index of the item with the given id, or -1. The index does not count the
     * header, so callers add getHeaderLayoutCount() when they need an adapter position.
     */
    private int findItemPosition(int id) {
        if (uploadAdapter.getItemCount() > 0) {
            for (int i = 0; i < uploadAdapter.getData().size(); i++) {
                if (uploadAdapter.getItem(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Drops an image whose compression or upload did not complete, so it no longer holds back
     * publishing, and brings the add tile back if the list was full.
     */
    private void removeFailedItem(int id) {
        // The lookup runs inside the posted block, so it uses the list as it is when the block
        // runs; the user may already have deleted the item, which gives -1.
        runOnUiThread(() -> {
            int itemNo = findItemPosition(id);
            if (itemNo == -1) {
                return;
            }
            uploadAdapter.removeAt(itemNo);
            // A full grid has no add tile, so freeing a slot means appending addItem at the end
            // again.
            if (limitReached) {
                uploadAdapter.addData(addItem);
                limitReached = false;
            }
            // Refreshes the shared list that getRemainingCount, publish and the drag checks read.
            uploadItems = uploadAdapter.getData();
            ToastUtils.showShort("图片上传失败");
        });
    }

    /**
     * 计算剩余可上传数量
     *
     * @return int
     */
    private int getRemainingCount() {
        // The size includes the add tile, so the +1 below cancels it: 3 images plus the tile give
        // size 4 and 9 - 4 + 1 = 6 slots left.
        int currentCount = uploadItems.size();
        // With the tile removed, nine images are present and nothing more can be picked.
        if (limitReached) {
            return 0;
        }

        return maxImageCount - currentCount + 1;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_publish;
    }

    @Override
    protected void initData() {
        // Relies on initView having already created uploadAdapter and tagAdapter.
        super.initData();
        // The add tile starts as the only grid item, so an empty post shows just the tile.
        addItem = new UploadItem(true);
        uploadItems.add(addItem);
        uploadAdapter.setList(uploadItems);
        if (presetTag != null) {
            tagAdapter.addData(presetTag);
        }
        // Initialised before any upload, since the upload success callback prefixes each returned
        // path with its getFileHost().
        PathManager.getInstance().init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        uploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        // hideKeyboardOnTouch returns false, so the touch is not consumed and still reaches the
        // grid for scrolling and long-press drags.
        rvList.setOnTouchListener((view, motionEvent) -> hideKeyboardOnTouch(view, motionEvent));

        rvList.setOnItemMovementListener(new OnItemMovementListener() {
            @Override
            public int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder source) {
                // Adapter position 0 is the text header, which must never be dragged; grid items
                // may move in all four directions.
                if (source.getAdapterPosition() == 0) {
                    return 0;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return dragFlags;
                }
                return 0;
            }

            @Override
            public int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder source) {
                // Applies the same rule as dragging: the header at position 0 is excluded, and
                // grid items get all four direction flags.
                if (source.getAdapterPosition() == 0) {
                    return 0;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    return dragFlags;
                }
                return 0;
            }
        });
        rvList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewHolder不能拖拽到一起，例如：不能拖到Header的位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // 交换位置。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Adapter positions are offset by getHeaderLayoutCount() to index uploadItems. Moves that start or
                // end on the add tile are refused, so the tile stays last.
                if (fromPosition - uploadAdapter.getHeaderLayoutCount() < uploadItems.size() && uploadItems.get(fromPosition - uploadAdapter.getHeaderLayoutCount()).isAdd())
                    return false;
                if (toPosition - uploadAdapter.getHeaderLayoutCount() < uploadItems.size() && uploadItems.get(toPosition - uploadAdapter.getHeaderLayoutCount()).isAdd())
                    return false;
                // Swapping step by step shifts the items in between by one, matching
                // notifyItemMoved. Moving from 1 to 3 with getHeaderLayoutCount() of 1 swaps list indices 0-1 and
                // then 1-2, so the item lands at index 2 and the other two move up.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(uploadItems, i - uploadAdapter.getHeaderLayoutCount(), i + 1 - uploadAdapter.getHeaderLayoutCount());
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(uploadItems, i - uploadAdapter.getHeaderLayoutCount(), i - 1 - uploadAdapter.getHeaderLayoutCount());
                    }
                }
                // Uses adapter positions, which include the header, while the swaps above used
                // list indices.
                uploadAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        header.setOnTextChangeListener(text -> {
            // Every text change updates contentText and switches the publish button on or off.
            updatePublishState(text);
        });
        tagAdapter.setOnItemChildClickListener((adapter, view, position) -> onTagChildClick(adapter, view, position));
        barView.setLeftListener(view -> onBackClick(view));
        // The tag row's visibility follows the soft keyboard; see onKeyboardChanged.
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), height -> onKeyboardChanged(height));
    }

    @Override
    protected void initView() {
        uploadAdapter = new UploadAdapter(this);
        header = new AddBlogHeader(this);
        // The header takes adapter position 0, which is why grid code subtracts or adds
        // getHeaderLayoutCount() when moving between list indices and adapter positions.
        uploadAdapter.setHeaderView(header);
        // Three columns; onDragFlags allows dragging only while a GridLayoutManager like this one
        // is set.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(uploadAdapter);
        uploadAdapter.addChildClickViewIds(R.id.rl_add, R.id.iv_delete);
        rvList.setLongPressDragEnabled(true);
        rvList.addItemDecoration(new PhotoDecoration());
        if (rvList.getItemAnimator() != null) {
            // With zero remove and change durations, deletions and the frequent progress updates
            // redraw at once instead of animating.
            rvList.getItemAnimator().setRemoveDuration(0);
            rvList.getItemAnimator().setChangeDuration(0);
        }
        // Publish starts dimmed and disabled until updatePublishState sees non-blank text.
        tvPublish.setAlpha(0.5f);
        tvPublish.setEnabled(false);

        tagAdapter = new PublishTagAdapter(this);
        rvTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTag.setAdapter(tagAdapter);
        tagAdapter.addChildClickViewIds(R.id.iv_delete);
        rvTag.addItemDecoration(new AttachmentDecoration());
    }

    @Override
    protected void handleEvent(EventMessage event) {
        super.handleEvent(event);
        switch (event.getCode()) {
            // Code 8 carries one TagItem, which is inserted at the front if canAddTag allows; that
            // check may first remove an existing book tag.
            case 8:
                if (event.getData() != null && event.getData() instanceof TagItem) {
                    TagItem tagItem = (TagItem) event.getData();
                    if (canAddTag(tagItem)) {
                        tagAdapter.addData(0, tagItem);
                    }
                }
                break;
            // Code 9 carries a whole tag list that replaces the current tags while keeping a book
            // tag. A payload that is not a List fails the cast and is dropped by the catch.
            case 9:
                try {
                    if (event.getData() != null) {
                        List<TagItem> tags = (List<TagItem>) event.getData();
                        if (tags != null) {
                            updateTags(tags);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeImage) {
                selectedPaths = Matisse.obtainPathResult(data);
                if (selectedPaths != null && !selectedPaths.isEmpty()) {
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        // The loop stops at the first invalid file, so any later paths in the same
                        // batch are not added.
                        if (FileValidator.isInvalid(selectedPaths.get(i), true)) {
                            break;
                        }
                        // Each image takes the current pickedCount as its id, and the upload
                        // callbacks report that id back.
                        newItem = new UploadItem(selectedPaths.get(i), pickedCount);
                        pickedCount++;
                        // Inserted at size - 1, just before the add tile. The tile is still
                        // present here because the picker allowed at most getRemainingCount
                        // images.
                        uploadAdapter.addData(uploadAdapter.getData().size() - 1, newItem);
                        compressAndUpload(newItem);
                    }
                    // 已满9张图时移除末尾的添加按钮
                    if (uploadAdapter.getData().size() == 10) {
                        // Ten entries means nine images plus the tile. For example, 6 images plus
                        // the tile is 7 entries, and picking 3 more makes 10, so the last entry,
                        // the tile, is removed.
                        uploadAdapter.removeAt(uploadAdapter.getData().size() - 1);
                        limitReached = true;
                    }
                    uploadItems = uploadAdapter.getData();
                }
            }
        }
    }

    @OnClick({R2.id.iv_add_book, R2.id.iv_add_tag, R2.id.tv_publish})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add_book) {
            // Opens the book page; no result is read here.
            ARouter.getInstance().build("/community/blog/book").navigation();
        } else if (view.getId() == R.id.iv_add_tag) {
            // Only non-book tags are handed to the tag page.
            List<TagItem> tags = new ArrayList<>();
            if (!this.tagAdapter.getData().isEmpty()) {
                for (int i = 0; i < tagAdapter.getData().size(); i++) {
                    if (!tagAdapter.getItem(i).isBook()) {
                        tags.add(tagAdapter.getItem(i));
                    }
                }
            }
            ARouter.getInstance().build("/community/blog/tag").withObject("tags", tags).navigation();
        } else if (view.getId() == R.id.tv_publish) {
            uploadItems = uploadAdapter.getData();
            // An image without a file_path has not finished uploading. The toast uses a 1-based
            // number, so index 2 shows as picture 3.
            if (!uploadItems.isEmpty()) {
                for (int i = 0; i < uploadItems.size(); i++) {
                    if (!uploadItems.get(i).isAdd() && TextUtils.isEmpty(uploadItems.get(i).getFile_path())) {
                        ToastUtils.showShort("等待第" + (i + 1) + "张图上传");
                        return;
                    }
                }
            }
            showLoading();
            // Passes the full adapter data, including the add tile when it is present, together
            // with all tags, book tag included.
            PublishBuilder builder = new PublishBuilder(contentText, uploadAdapter.getData(), tagAdapter.getData());
            getPresenter().publish(builder);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A data size of 2 or more means at least one image besides the tile. A full grid has no
        // tile but still has 9 entries, so it also prompts.
        if (keyCode == KeyEvent.KEYCODE_BACK && (!TextUtils.isEmpty(contentText) || uploadAdapter.getData().size() >= 2 || tagAdapter.getData().size() > 0)) {
            showExitDialog(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page span covers only the time the
        // screen is in front.
        MobclickAgent.onPageEnd("BlogPublish");
    }

    @Override
    public void onPublishFailed() {
        dismissLoading();
    }

    @Override
    public void onPublishSucc(boolean isSensitive) {
        dismissLoading();
        // Events 16 and 34 are posted as soon as publishing succeeds, in both branches below.
        EventBus2.post(new EventMessage<>(16));
        EventBus2.post(new EventMessage<>(34));
        // When the text contained sensitive words, the screen stays open until the user confirms
        // the notice; cancelling keeps it open.
        if (!isSensitive) {
            finish();
        } else {
            DialogHelper.showDialog(this, new CuteDialog(PublishActivity.this, "温馨提示", "您发布的内容有敏感词汇，将自动进行替换", new BaseCenterDialog.OnCommonListener() {
                @Override
                public void onConfirm() {
                    EventBus2.post(new EventMessage<>(16));
                    EventBus2.post(new EventMessage<>(34));
                    finish();
                }

                @Override
                public void onCancel() {

                }
            }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BlogPublish");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * item子控件监听
     *
     * @param adapter BaseQuickAdapter
     * @param view    View
     * @param i       int
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.rl_add) {
            // The explanation dialog appears only while ThemeManager reports it is needed.
            // Confirming records that it was shown and then requests permission; declining does
            // nothing.
            if (ThemeManager.getInstance().needAlbumPermissionTip()) {
                DialogHelper.showCommonDialog(this, "权限申请", "应用将申请获取相册权限以访问相册，提供帖子附件图片的上传及发布功能。不访问相册，不会影响纯文本发帖功能",
                        "不访问相册", "同意并访问", new CommonDialog.OnCommonListener() {
                            @Override
                            public void onConfirm() {
                                ThemeManager.getInstance().setAlbumPermissionTipShown();
                                requestStoragePermission();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                requestStoragePermission();
            }
        } else if (view.getId() == R.id.iv_delete) {
            // Deleting from a full grid frees a slot, so the tile is appended again and
            // limitReached is cleared.
            if (limitReached) {
                if (i < uploadAdapter.getItemCount() + uploadAdapter.getHeaderLayoutCount()) {
                    uploadAdapter.removeAt(i);
                }
                uploadAdapter.addData(addItem);
                uploadItems = uploadAdapter.getData();
                limitReached = false;
            } else {
                // Removal is skipped when the index is not below the item count plus the header
                // count.
                if (i < uploadAdapter.getItemCount() + uploadAdapter.getHeaderLayoutCount()) {
                    uploadAdapter.removeAt(i);
                }
                uploadItems = uploadAdapter.getData();
            }
        }
    }

    /**
     * 触摸键盘以外的区域隐藏键盘
     *
     * @param v     View
     * @param event MotionEvent
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        // Returns false so that hiding the keyboard does not swallow the touch.
        KeyboardUtils.hideSoftInput(this);
        return false;
    }

    /**
     * 监听标题输入框内容，改变发表按钮的状态
     *
     * @param content String
     */
    private void updatePublishState(String content) {
        // Stored even when blank. Only trimmed text counts, so whitespace alone keeps publish
        // disabled.
        contentText = content;
        if (content.trim().length() > 0) {
            tvPublish.setAlpha(1f);
            tvPublish.setEnabled(true);
        } else {
            tvPublish.setAlpha(0.5f);
            tvPublish.setEnabled(false);
        }
    }

    /**
     * tag子控件监听
     *
     * @param adapter BaseQuickAdapter
     * @param view    View
     * @param i       int
     */
    private void onTagChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.iv_delete) {
            // Any tag can be removed this way, the book tag included.
            tagAdapter.removeAt(i);
        }
    }

    /**
     * 返回点击事件
     *
     * @param view
     */
    private void onBackClick(View view) {
        // Leaves at once only when nothing would be lost: blank trimmed text, no image besides the
        // tile (size below 2), and no tags. Otherwise it asks first.
        if (TextUtils.isEmpty(contentText.trim()) && uploadAdapter.getData().size() < 2 && tagAdapter.getData().size() <= 0) {
            finish();
        } else {
            showExitDialog(this);
        }
    }

    /**
     * 键盘高度监听
     *
     * @param height
     */
    private void onKeyboardChanged(int height) {
        boolean softInputVisible = KeyboardUtils.isSoftInputVisible(this);
        // The tag row is hidden while the keyboard is up, and the header's content field takes
        // focus.
        rvTag.setVisibility(softInputVisible ? View.GONE : View.VISIBLE);
        if (softInputVisible) {
            header.focusContent();
        }
    }

    /**
     * 打开图库选择图片
     *
     * @param aBoolean Boolean
     * @throws Throwable Throwable
     */
    private void openMatisse(Boolean aBoolean) throws Throwable {
        // The picker is limited to getRemainingCount images, so one batch cannot push the grid
        // past nine. Its paths come back to onActivityResult under requestCodeImage.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .countable(true)
                .maxSelectable(getRemainingCount())
                .theme(R.style.Matisse_Custom)
                .imageEngine(new MatisseImageEngine())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .showSingleMediaType(true)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .forResult(requestCodeImage);
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both storage permissions are requested together. The picker opens from the result
        // callback, and the second lambda ignores errors, so a failed request opens nothing.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> openMatisse(aBoolean), throwable -> {
                });
    }

    /**
     * 显示退出确认弹框
     *
     * @param context Context
     */
    private void showExitDialog(Context context) {
        // Confirm closes the screen without keeping the draft; cancel leaves everything as it was.
        DialogHelper.showDialog(context, new CommonBottomDialog(context,
                "您还没发布成功，退出内容将不会保存，确定退出吗？", "直接退出", "取消", new BaseBottomDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    private void compressAndUpload(UploadItem item) {
        // Luban skips files under 100 KB (ignoreBy is in KB), and GIFs fail the filter, so neither
        // is compressed. GIFs therefore keep their animation.
        Luban.with(this)
                .load(item.getLocal_path())
                .ignoreBy(100)
                .setTargetDir(FilePathUtils.getCompressDir())
                .filter(filePath -> (!TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Uploads under the item's id. Each callback receives it as i and looks up
                        // the current index again, because drags and deletions may have moved or
                        // removed the item since the upload started.
                        UploadManager.getInstance().upload(BaseApplication.getContext(), item.getId(), file, new UploadManager.OnUploadListener() {
                            @Override
                            public void onProgress(int i, long progress, long total) {
                                // Integer percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                                int percentDone = (int) ((progress * 100) / total);
                                int itemNo = findItemPosition(i);
                                if (itemNo != -1) {
                                    uploadAdapter.getItem(itemNo).setProgress(percentDone);
                                    // The notification is posted to the UI thread and adds getHeaderLayoutCount() to
                                    // turn the list index into an adapter position.
                                    runOnUiThread(() -> uploadAdapter.notifyItemChanged(itemNo + uploadAdapter.getHeaderLayoutCount()));
                                }
                            }

                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                int itemNo = findItemPosition(i);
                                if (itemNo != -1) {
                                    // The stored path is the file host followed by the returned
                                    // s1. A non-empty file_path is what lets onClick publish.
                                    uploadAdapter.getItem(itemNo).setFile_path(PathManager.getInstance().getFileHost() + s1);
                                }
                            }

                            @Override
                            public void onFailure(int i) {
                                // Both a failed upload and a failed compression end in
                                // removeFailedItem, which frees the slot so publishing is not
                                // blocked.
                                removeFailedItem(i);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeFailedItem(item.getId());
                    }
                }).launch();
    }

    /**
     * 更新Tag数据源
     *
     * @param list List<TagItem>
     */
    private void updateTags(List<TagItem> list) {
        List<TagItem> tags = tagAdapter.getData();
        if (tags.isEmpty()) {
            tagAdapter.setList(list);
        } else {
            // The loop keeps the last book tag it finds, since later matches overwrite
            // bookPosition.
            int bookPosition = -1;
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).isBook()) {
                    bookPosition = i;
                }
            }
            // The book tag is kept at the front, and everything else is replaced by the incoming
            // list.
            if (bookPosition != -1) {
                TagItem tagItem = tagAdapter.getItem(bookPosition);
                tagAdapter.setList(null);
                tagAdapter.setList(list);
                tagAdapter.addData(0, tagItem);
            } else {
                tagAdapter.setList(null);
                tagAdapter.setList(list);
            }
        }
    }

    /**
     * 是否可以添加Tag
     *
     * @param tagItem TagItem
     * @return boolean
     */
    private boolean canAddTag(TagItem tagItem) {
        int position = -1;
        List<TagItem> tagItems = tagAdapter.getData();
        int size = tagItems.size();
        // Caps the row at four tags. A fifth tag is refused even if it is a book tag that could
        // have replaced the existing one.
        if (size == 4) {
            return false;
        }
        if (tagItems.isEmpty()) {
            return true;
        }

        for (int i = 0; i < tagItems.size(); i++) {
            if (tagItems.get(i).isBook()) {
                position = i;
            }
        }
        // Only one book tag is kept. With [book, a, b] and a new book tag, the old one is removed
        // here, true is returned, and the caller inserts at 0, giving [newBook, a, b].
        if (position != -1 && tagItem.isBook()) {
            tagAdapter.removeAt(position);
        }
        return true;
    }
}
