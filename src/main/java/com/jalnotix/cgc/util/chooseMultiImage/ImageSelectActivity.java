/*
 * Lets the user pick images found anywhere on external storage and hands the chosen paths back in
 * one of two ways. The two starters put multi, max and forResult into the intent, and prepareData
 * reads them back. initData scans storage and fills the grid, and each tap updates selectedPaths
 * and the 完成 label. handBack then sets a result or restarts the remembered screen, and closes the
 * picker. The inner adapter reads both path lists, so its check boxes always follow selectedPaths.
 */
package com.jalnotix.cgc.util.chooseMultiImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.VToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册选图：列出外部存储中的图片（.jpg/.jpeg/.png，最新的在前）
 * startImageSelectAct(activity, max) picks up to max and starts the screen named by
 * MyApplication.getGoBackActivityName again with the "paths" extra, so it gets them in
 * onNewIntent. startImageSelectAct(activity, false, requestCode) picks one and returns it as the
 * "filePath" extra through onActivityResult.
 */
public class ImageSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys, read back in prepareData. Both starters write all three.
     */
    private static final String EXTRA_MULTI = "multi";
    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_FOR_RESULT = "forResult";

    private TextView backTextView;
    private TextView finishTextView;
    private GridView gridView;
    private ImageSelectAdapter adapter;

    private boolean multi;
    private boolean forResult;
    private int max;
    /**
     * All image paths found, newest first. Grid positions are indexes into this list.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Paths kept in the order they were tapped. It is an ArrayList so it can be put as a string
     * array list extra.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * 多选，最多max张，选好后回到MyApplication记录的界面（onNewIntent）
     */
    public static void startImageSelectAct(Activity activity, int max) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(EXTRA_MULTI, true);
        intent.putExtra(EXTRA_MAX, max);
        // With forResult false, handBack sends the paths to the remembered screen instead of
        // setting a result.
        intent.putExtra(EXTRA_FOR_RESULT, false);
        activity.startActivity(intent);
    }

    /**
     * multi为false时选一张，通过onActivityResult的"filePath"返回
     */
    public static void startImageSelectAct(Activity activity, boolean multi, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(EXTRA_MULTI, multi);
        // A multi pick started here has no practical limit, and refreshFinishText then shows only
        // a count, with no /max part.
        intent.putExtra(EXTRA_MAX, multi ? Integer.MAX_VALUE : 1);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void prepareData() {
        setRegisterEventBus(false);//不需要绑定eventBus
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        // These defaults make an intent with no extras a single pick of one image, handed back
        // through the remembered-screen path.
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
    }

    @Override
    protected void initView() {
        backTextView = (TextView) findViewById(R.id.tv_image_select_back);
        finishTextView = (TextView) findViewById(R.id.tv_image_select_finish);
        gridView = (GridView) findViewById(R.id.gv_image_select);
    }

    @Override
    protected void initData() {
        // Single pick returns on the first tap, so only multi pick shows 完成.
        finishTextView.setVisibility(multi ? View.VISIBLE : View.GONE);
        // It runs before any selection, so the label starts at 完成(0/max) or 完成(0).
        refreshFinishText();
        imagePaths.clear();
        // Without storage the directory cannot be listed and the grid stays empty.
        imagePaths.addAll(findImages(Environment.getExternalStorageDirectory()));
        adapter = new ImageSelectAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void listener() {
        backTextView.setOnClickListener(this);
        finishTextView.setOnClickListener(this);
        gridView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_image_select_back:
                actFinish();
                break;
            case R.id.tv_image_select_finish:
                handBack();
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes imagePaths directly because the adapter has one cell per path and
            // no extra cells.
            String path = imagePaths.get(position);
            // A single pick replaces any earlier choice and returns at once, without redrawing the
            // grid.
            if (!multi) {
                selectedPaths.clear();
                selectedPaths.add(path);
                handBack();
                return;
            }
            // Tapping a selected image removes it even at the limit, so the user can swap one
            // choice for another.
            if (selectedPaths.contains(path)) {
                selectedPaths.remove(path);
            } else if (selectedPaths.size() >= max) {
                VToast.showShort("最多选择" + max + "张");
                return;
            } else {
                selectedPaths.add(path);
            }
            refreshFinishText();
            // The whole grid is redrawn so that each cell's check box is set again from
            // selectedPaths.
            adapter.notifyDataSetChanged();
        }
    };

    private void refreshFinishText() {
        // Integer.MAX_VALUE marks the unlimited multi pick and shows 完成(2). Any other max shows
        // 完成(2/9) for two of nine.
        if (max == Integer.MAX_VALUE) {
            finishTextView.setText("完成(" + selectedPaths.size() + ")");
        } else {
            finishTextView.setText("完成(" + selectedPaths.size() + "/" + max + ")");
        }
    }

    /**
     * Nothing picked just closes the picker.
     */
    private void handBack() {
        if (selectedPaths.isEmpty()) {
            actFinish();
            return;
        }
        // The result carries the first path as filePath, which is the single pick, and the whole
        // list as paths.
        if (forResult) {
            Intent data = new Intent();
            data.putExtra("filePath", selectedPaths.get(0));
            data.putStringArrayListExtra("paths", selectedPaths);
            setResult(RESULT_OK, data);
        } else {
            // The target is looked up in the application's activity map by the name it holds. If
            // the map has no activity under that name, the paths are not sent and the picker just
            // closes.
            Activity goBackActivity = application.getActivityHashMap().get(application.getGoBackActivityName());
            if (goBackActivity != null) {
                // The open screen is brought back to the top and gets the paths in onNewIntent.
                Intent intent = new Intent(this, goBackActivity.getClass());
                // CLEAR_TOP finishes the activities above the target in its task, and SINGLE_TOP
                // stops a second instance from being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putStringArrayListExtra("paths", selectedPaths);
                startActivity(intent);
            }
        }
        // This runs on both paths, so the picker always closes after handing the paths back.
        actFinish();
    }

    /**
     * 递归查找图片，跳过隐藏目录，按修改时间从新到旧
     */
    private static List<String> findImages(File root) {
        List<File> files = new ArrayList<>();
        collectImages(root, files);
        // Sorts newest first. The difference is reduced to its sign rather than cast to int, so
        // gaps larger than an int still sort correctly. For example, times 5000 and 9000 give a
        // difference of 4000 > 0, so the 9000 file goes first.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long diff = b.lastModified() - a.lastModified();
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collectImages(File dir, List<File> result) {
        // listFiles gives null for a directory that cannot be read or storage that is not mounted,
        // and this branch then ends with nothing added.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Hidden directories such as ".cache" are skipped, but hidden image files inside
                // visible directories are still collected.
                if (!file.getName().startsWith(".")) {
                    collectImages(file, result);
                }
            } else if (isImage(file.getName())) {
                result.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        // The suffix check ignores case, so IMG.JPG and a.Png both count. .gif, .webp and files
        // with no extension do not.
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    /**
     * 图片格子，多选时显示勾选框
     */
    private class ImageSelectAdapter extends BaseAdapter {
        private Context context;
        private DisplayImageOptions options;

        ImageSelectAdapter(Context context) {
            this.context = context;
            // Local files need no disk cache.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_albums)
                    .showImageForEmptyUri(R.mipmap.ic_albums)
                    .showImageOnFail(R.mipmap.ic_albums)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // The cell is inflated against the grid without being attached, so the layout's
                // own size params apply.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_image_select, parent, false);
                holder.imageView = (MyImageView) convertView.findViewById(R.id.img_image_select);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_image_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = imagePaths.get(position);
            ImageLoader.getInstance().displayImage("file://" + path, holder.imageView, options);
            // Visibility and checked state are set on every bind because a reused cell still holds
            // the previous image's state.
            holder.checkBox.setVisibility(multi ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(selectedPaths.contains(path));
            return convertView;
        }
    }

    /**
     * Holds the two views of a grid cell and is stored in the cell's tag.
     */
    private static class ViewHolder {
        MyImageView imageView;
        CheckBox checkBox;
    }
}
