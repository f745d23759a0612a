/*
 * Lists meeting files, downloads each one on tap with the FileDownloader library and opens
 * finished files in the QbSdk file reader. For every row, getView asks FileDownloader for the task
 * status of the file's URL and local path. It treats an existing local file as completed and shows
 * a paused, waiting, progress or finished look from that status. The download listener writes
 * progress back into the matching list item by file id and calls notifyDataSetChanged, so getView
 * redraws the rows from the new status and progress.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.tencent.smtt.sdk.QbSdk;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.datepicker.utils.LogUtils;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFileInfo;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MeetingsFilesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MeetingFileInfo> filesInfos;
    /**
     * Folder under the download helper's default path where the meeting files are saved; a row's
     * local path is this folder plus the last segment of the file's name.
     */
    private final String savePath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "meetingFiles"+File.separator;

    public MeetingsFilesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * A null or empty list clears the adapter to null, which getCount reports as zero rows.
     * Otherwise the caller's list itself is kept, so later addDatas calls append into that same
     * list.
     */
    public void setDatas(List<MeetingFileInfo> datas) {
        if (null == datas || 0 == datas.size()) {
            this.filesInfos = null;
            notifyDataSetChanged();
            return;
        }
        this.filesInfos = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating one first if the adapter is empty; null or empty input
     * changes nothing and triggers no refresh.
     */
    public void addDatas(List<MeetingFileInfo> datas) {
        if (null == datas || 0 == datas.size()) {
            return;
        }
        if (null != this.filesInfos) {
            this.filesInfos.addAll(datas);
        } else {
            this.filesInfos = new ArrayList<>();
            this.filesInfos.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == filesInfos ? 0 : filesInfos.size();
    }

    @Override
    public MeetingFileInfo getItem(int position) {
        return filesInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_meeting_file, parent, false);
            holder = new ViewHolder();
            holder.typeImage = (ImageView) convertView.findViewById(R.id.img_type);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.sizeDate = (TextView) convertView.findViewById(R.id.tv_size_date);
            holder.downloadStatus = (TextView) convertView.findViewById(R.id.tv_download_status);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            holder.progressBar.setMax(100);

            holder.dot = (ImageView) convertView.findViewById(R.id.img_dot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind because the paused case swaps in the gray drawable, and a recycled
        // row would otherwise keep the gray bar after its file resumes or finishes.
        holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_diy));
        final MeetingFileInfo item = filesInfos.get(position);
        holder.name.setText(item.getFile_name());

        // File type codes map to icons; a code not listed keeps the document icon.
        int fileTypeIcon = R.drawable.meeting_file_doc;
        if ("1".equals(item.getFile_type())) {//文档
            fileTypeIcon = R.drawable.meeting_file_doc;
        } else if ("2".equals(item.getFile_type())) {//Excel
            fileTypeIcon = R.drawable.meeting_file_xlsx;
        } else if ("3".equals(item.getFile_type())) {//视频
            fileTypeIcon = R.drawable.meeting_file_mp4;
        } else if ("4".equals(item.getFile_type()) || "5".equals(item.getFile_type())) {//图片
            fileTypeIcon = R.drawable.meeting_file_png;
        }


        final String loacalPath =savePath + File.separator + getLocalFileName(item.getFile_name());
        // Status is looked up by URL and target path together. A file already present at the path
        // is shown as completed whatever FileDownloader reports, which also covers files saved
        // earlier.
        byte current_status = FileDownloader.getImpl().getStatus(getFileUrl(item), loacalPath);
        //判断是否存在该文件
        if (FileUtils.isFileExists(loacalPath)) {
            current_status = FileDownloadStatus.completed;
        }
        // Statuses other than paused, pending, progress and completed, such as an error or no task
        // at all, fall to default and hide the status text, bar and dot.
        switch (current_status) {
            case FileDownloadStatus.paused:
                //该任务已暂停下载
                holder.downloadStatus.setText("已暂停");
                holder.downloadStatus.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_diy_gray));
                holder.dot.setVisibility(View.GONE);
                break;
            case FileDownloadStatus.pending:
                //等待中
                holder.downloadStatus.setText("等待中");
                holder.downloadStatus.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.dot.setVisibility(View.GONE);
                break;
            case FileDownloadStatus.progress:
                //下载进行中
                holder.downloadStatus.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(item.getProgress());
                holder.dot.setVisibility(View.GONE);
                break;
            case FileDownloadStatus.completed:
                holder.downloadStatus.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.dot.setVisibility(View.VISIBLE);//显示未读红点
                break;
            default:
                holder.downloadStatus.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.dot.setVisibility(View.GONE);
                break;
        }
        holder.typeImage.setImageResource(fileTypeIcon);
        holder.sizeDate.setText(String.format("%s %s", FhfxUtil.getNetFileSizeDescription(item.getFile_size()), formatUploadTime(item.getUpload_time())));
        holder.progressBar.setProgress(item.getProgress());
        // Captured for the click handler from this bind. Every listener event calls
        // notifyDataSetChanged, so the row is rebound and the handler replaced whenever the status
        // changes.
        final byte finalCurrent_status = current_status;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理没有大小的文件
                if ("0.00".equals(item.getFile_size())) {
                    // A file whose size string is "0.00" gets an empty file created at its local
                    // path. After the refresh, the existence check above marks it completed, so a
                    // later tap opens it instead of downloading.
                    FileUtils.createOrExistsFile(loacalPath);
                    notifyDataSetChanged();//刷新界面
                }

                // Any status other than completed starts a download on tap, including paused or
                // running ones. A completed row opens the file, but downloads again if the file
                // has been removed since the row was bound.
                if(finalCurrent_status!=FileDownloadStatus.completed) {
                    downloadFile(item, loacalPath);
                    notifyDataSetChanged();
                }else {
                    if (new File(loacalPath).exists()) {
                        QbSdk.openFileReader(context, loacalPath, null, null);
                    } else {
                        downloadFile(item, loacalPath);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Does nothing when the item or its URL is empty. Wi-Fi is not required, and the listener is
     * built per item so its callbacks can find the item by file id.
     */
    private void downloadFile(MeetingFileInfo item, String loacalPath) {
        if (item == null || TextUtils.isEmpty(item.getFile_url())) {
            return;
        }
        String url = getFileUrl(item);
        FileDownloader.getImpl().create(url).setPath(loacalPath).setWifiRequired(false).setListener(getListener(item)).start();
    }

    /**
     * Turns backslashes into slashes and keeps only the last path segment, so a\b\report.doc
     * becomes report.doc; null gives null.
     */
    private String getLocalFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return new File(fileName.replace('\\', '/')).getName();
    }

    private String getFileUrl(MeetingFileInfo item) {
        return item.getFile_url();
    }

    @NonNull
    private FileDownloadLargeFileListener getListener(final MeetingFileInfo item) {
        // Large-file listener, so byte counts are longs. Every callback ends in
        // notifyDataSetChanged, so the list redraws from FileDownloader's current status; only
        // progress also stores a value.
        return new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                LogUtils.error("-----------------pending");
                notifyDataSetChanged();
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                LogUtils.error("-----------------progress");
                int progress = 0;
                // With a total of zero, no item is updated; the stored progress stays as it was
                // and only a redraw happens.
                if (totalBytes == 0l) {
                    progress = 0;
                } else {
                    progress = getProgress(soFarBytes, totalBytes);
                    if (null != filesInfos) {
                        for (int i = 0; i < filesInfos.size(); i++) {
                            MeetingFileInfo fileInfo = filesInfos.get(i);
                            // Matches by file id rather than by position, so the update lands on
                            // the right item even after the list has been appended to; the loop
                            // stops at the first match.
                            if (item.getFile_id().equals(fileInfo.getFile_id())) {
                                fileInfo.setProgress(progress);
                                break;
                            }
                        }
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                LogUtils.error("-----------------paused");
                notifyDataSetChanged();
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils.error("-----------------completed");
                notifyDataSetChanged();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils.error("-----------------error");
                LogUtils.error("BaseDownloadTask", e.getMessage());
                notifyDataSetChanged();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtils.error("-----------------warn");
                notifyDataSetChanged();
            }
        };
    }

    /**
     * 获取下载进度
     */
    private int getProgress(long soFarBytes, long totalBytes) {
        // Rounds the ratio to two decimals before scaling to a 0–100 value for the bar. The
        // pattern drops the leading zero, so 1 of 4 bytes formats as ".25" and gives 25, while 999
        // of 1000 formats as "1.00" and gives 100. Locale.US keeps a dot as the decimal sign so
        // Float.valueOf can parse the text.
        int progress;
        if (totalBytes == 0l) {
            progress = 0;
        } else {
            double value = soFarBytes * 1.0 / totalBytes;
            DecimalFormat format = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
            progress = (int) (Float.valueOf(format.format(value)) * 100);
            return progress;
        }
        return progress;
    }

    /**
     * 发布时间规范格式为yyyy.MM.dd
     *
     * @param date 格式yyyy-MM-dd HH:mm
     * @return yyyy.MM.dd
     */
    private String formatUploadTime(String date) {
        // Takes the part before the first space and rejoins its dash-separated fields with dots. A
        // null date gives an empty string; a date part with fewer than three dash fields throws
        // ArrayIndexOutOfBoundsException.
        if (date == null) {
            return "";
        }
        String uploadTime_date = date.split(" ")[0];
        String formatTime[] = uploadTime_date.split("-");
        return formatTime[0] + "." + formatTime[1] + "." + formatTime[2];
    }

    class ViewHolder {
        TextView name, sizeDate, downloadStatus;
        ImageView typeImage, dot;
        ProgressBar progressBar;
    }
}
