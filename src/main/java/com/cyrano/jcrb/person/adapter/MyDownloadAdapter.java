/*
 * Feeds a grid of downloaded magazines and tracks which ones are picked for deletion. getView
 * fills each recycled MagazineGridItem with the cover, the issue date, a checked state from the
 * caller's position map, and a progress label worked out from the download state. The click and
 * long-click callbacks flip a SelectionState in image_deletes and show the delete markers and the
 * shared delete bar. When the handler gets a magazine id, it clears every selection, hides the
 * markers and the bar, and drops entries with that id from both lists. Both lists must be filled
 * through their setters before the callbacks index into them.
 */
package com.cyrano.jcrb.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.person.MyDownloadActivity;
import com.cyrano.jcrb.person.fragment.MagazineDownloadFragment;
import com.cyrano.jcrb.view.CustomProgressDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class MyDownloadAdapter extends BaseAdapter implements MyDownloadActivity.OnMyDownloadEditorClickListener, MagazineDownloadFragment.onMagazineEditorDelete {
    public static final String FROMMYDOWNLOADMAGAZINE = "frommydownloadmagazine";//取出传过来标识符
    public static final String FROMMYDOWNLOADMAGAZINEDATE = "frommydownloadmagazinedate";//取出传过来标识符
    public static final String FROMMYDOWNLOADMAGAZINENAME = "frommydownloadmagazinename";//取出传过来标识符

    private final int NOVELEDIT = 0;
    private final int MAGAZINEEDIT = 1;
    private final int LISTENEDIT = 2;

    /**
     * Static, so one delete bar is shared by every instance. The constructor replaces it only when
     * given a non-null layout, so passing null keeps the bar from an earlier instance.
     */
    private static RelativeLayout delete = null;
    private Context context = null;
    /**
     * Selection entries indexed by grid position. The click callbacks read the entry at the
     * clicked position, so the list must be at least that long.
     */
    public List<SelectionState> image_deletes = new ArrayList<SelectionState>();
    /**
     * Entries whose markers are all shown when an image_deletes entry becomes selected; the
     * handler resets them too.
     */
    private List<SelectionState> image_deletedings = new ArrayList<>();
    private List<MagazineDownloadInfo> magazineDownloadInfoList = null;

    /**
     * Values stored in SelectionState.state. They are used as switch case labels, so they must
     * stay final with constant initializers.
     */
    private final int selected = 1;
    private final int noselected = 0;
    private DbUtils db = null;
    private DownloadManagerMagazine downloadMagager = null;
    private CustomProgressDialog progressDialog = null;//加载时显示对话框
    /**
     * Caller-owned map from position to checked flag. Only the reference is kept, so the caller's
     * changes show on the next getView.
     */
    private Map<Integer, Boolean> mSelectMap = null;

    public MyDownloadAdapter(Context context, List<MagazineDownloadInfo> magazineDownloadInfoList, RelativeLayout delete, Map<Integer, Boolean> mSelectMap) {
        this.context = context;
        this.magazineDownloadInfoList = magazineDownloadInfoList;
        this.mSelectMap = mSelectMap;
        db = DbUtils.create(context);
        if (delete != null) {
            MyDownloadAdapter.delete = delete;
        }

        downloadMagager = new DownloadManagerMagazine(context);

        //加载时显示对话框
        progressDialog = new CustomProgressDialog(context, null);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public List<SelectionState> getImage_deletes() {
        return image_deletes;
    }

    public void setImage_deletes(List<SelectionState> image_deletes) {
        this.image_deletes = image_deletes;
    }

    public List<SelectionState> getImage_deletedings() {
        return image_deletedings;
    }

    public void setImage_deletedings(List<SelectionState> image_deletedings) {
        this.image_deletedings = image_deletedings;
    }

    @Override
    public int getCount() {
        return magazineDownloadInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MagazineGridItem mag_griditem;
        if (convertView == null) {
            mag_griditem = new MagazineGridItem(context);
            mag_griditem.setLayoutParams(new AbsListView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            mag_griditem = (MagazineGridItem) convertView;
        }
        mag_griditem.setImgBitmap(magazineDownloadInfoList.get(position).getImage_url());
        // Map.get gives null for a position never set, and unboxing that would throw, so null
        // becomes false first.
        mag_griditem.setChecked(mSelectMap.get(position) == null ? false : mSelectMap.get(position));
        mag_griditem.setText_downloadnper(magazineDownloadInfoList.get(position).getMagazine_Date());


        System.out.println("等待中" + magazineDownloadInfoList.get(position).getState());

        // State 1 shows no label, state 0 shows a percentage, and state 3 shows the waiting text.
        // Other values leave the label of a recycled cell untouched.
        if (magazineDownloadInfoList.get(position).getState() == 1) {
            mag_griditem.setProgress("");
        } else if (magazineDownloadInfoList.get(position).getState() == 0) {
            // The counts are doubles, so the division is fractional: 3 of 4 articles gives 0.75,
            // which "0%" shows as 75%. A zero total does not throw; the ratio is then infinite or
            // NaN and never equals 1.
            double all = magazineDownloadInfoList.get(position).getAll_article_number();
            double num = magazineDownloadInfoList.get(position).getArticle_number();
            DecimalFormat df1 = new DecimalFormat("0%");

            mag_griditem.setProgress(df1.format(num / all));
            // Once every article is in, the label is blanked and the shared item moves to state 1,
            // so later binds take the first branch.
            if (num / all == 1) {
                mag_griditem.setProgress("");
                magazineDownloadInfoList.get(position).setState(1);
            }
        } else if (magazineDownloadInfoList.get(position).getState() == 3) {
            System.out.println("等待中");
            mag_griditem.setProgress("等待中");
        }
        return mag_griditem;
    }

    //处理删除文件
    private void deleteFile(File file) {
        // Deletes depth first: a directory's children go through recursive calls before the
        // directory itself, since File.delete does not remove a non-empty directory. A missing
        // path only logs a message.
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {
                    //遍历目录下所有的文件
                    deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            file.delete();
        } else {
            System.out.println("所删除的文件不存在！" + '\n');
        }
    }

    /**
     * Adds brightness to the red, green and blue of every pixel and leaves alpha alone. With -80,
     * a red of 200 becomes 120 and values under 80 clamp to 0; with 0 the matrix is the identity
     * and restores the image.
     */
    private void changeLight(ImageView imageview, int brightness) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]
                {
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0
                });
        imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Darkens the touched view on press and restores it on release or cancel, so the view
            // must be an ImageView. Returning false lets click handling still see the event.
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    changeLight((ImageView) view, -80);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    changeLight((ImageView) view, 0);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    changeLight((ImageView) view, 0);
                    break;
                }
            }
            return false;
        }
    };

    //处理删除掉逻辑
    private Handler handler = new Handler() {

        // Built with the no-argument constructor, so it runs on the looper of the thread that
        // created the adapter. msg.obj must be the deleted magazine's String id.
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(context, "删除完成", Toast.LENGTH_SHORT).show();
            String magazine_id = (String) msg.obj;
            System.out.println("image_deletes" + image_deletes.size());
            // Every entry is deselected and its marker hidden. Entries with the id are removed,
            // and i-- keeps the element that shifts into slot i from being skipped; with ids
            // [a,b,a] and id a, only b stays.
            for (int i = 0; i < image_deletes.size(); i++) {
                image_deletes.get(i).setState(noselected);
                image_deletes.get(i).getImage_deleted().setVisibility(View.GONE);

                if (image_deletes.get(i).getMagazine_id().equals(magazine_id)) {
                    image_deletes.remove(i--);
                }
            }
            for (int i = 0; i < image_deletedings.size(); i++) {
                image_deletedings.get(i).setState(noselected);
                image_deletedings.get(i).getImage_deleted().setVisibility(View.GONE);
                if (image_deletedings.get(i).getMagazine_id().equals(magazine_id)) {
                    image_deletedings.remove(i--);
                }
            }
            delete.setVisibility(View.GONE);
        }
    };

    //点击事件监听
    @Override
    public void onMyDownloadEditorClick(int fragmentType) {
        Toast.makeText(context, "dasda", Toast.LENGTH_SHORT).show();
    }

    //点击事件监听
    @Override
    public void onmagazineClickListener(int position) {
        // An unselected entry becomes selected and shows its marker, the bar and every
        // image_deletedings marker. A selected one is deselected and only its own marker is
        // hidden; the bar is left for the handler.
        switch (image_deletes.get(position).getState()) {
            case noselected:
                image_deletes.get(position).getImage_deleted().setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                for (int i = 0; i < image_deletedings.size(); i++) {
                    image_deletedings.get(i).getImage_deleted().setVisibility(View.VISIBLE);
                }
                image_deletes.get(position).setState(selected);
                break;
            case selected:
                image_deletes.get(position).getImage_deleted().setVisibility(View.GONE);
                image_deletes.get(position).setState(noselected);
                break;
        }
    }

    //长按事件监听
    @Override
    public void onmagazinelongClickListener(int position) {
        // Same toggle as a plain click: one long press selects, and a second one deselects.
        switch (image_deletes.get(position).getState()) {
            case noselected:
                image_deletes.get(position).getImage_deleted().setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                for (int i = 0; i < image_deletedings.size(); i++) {
                    image_deletedings.get(i).getImage_deleted().setVisibility(View.VISIBLE);
                }
                image_deletes.get(position).setState(selected);
                break;
            case selected:
                image_deletes.get(position).getImage_deleted().setVisibility(View.GONE);
                image_deletes.get(position).setState(noselected);
                break;
        }
    }

    class ViewHolder {
        ImageView image_downloadmagazine = null;
        TextView text_downloadnper = null;
        RelativeLayout image_deleted = null;
        RelativeLayout image_deleteding = null;
        TextView myprogress = null;
        ImageView imageDeteleList = null;
    }

    /**
     * Links one entry's delete-marker layout to its selection value and to the magazine id the
     * handler matches on.
     */
    public class SelectionState {
        private RelativeLayout image_deleted;
        private int state;
        private String magazine_id;

        public RelativeLayout getImage_deleted() {
            return image_deleted;
        }

        public void setImage_deleted(RelativeLayout image_deleted) {
            this.image_deleted = image_deleted;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMagazine_id() {
            return magazine_id;
        }

        public void setMagazine_id(String magazine_id) {
            this.magazine_id = magazine_id;
        }
    }
}
