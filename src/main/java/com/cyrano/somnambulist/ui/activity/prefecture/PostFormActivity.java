/*
 * Holds the form shared by the suggestion and contribution screens; a subclass supplies the title
 * resource and the send step. Picking a picture copies it from the gallery's content URI into the
 * cache directory and keeps its path. The grid adapter is redrawn from that path list after every
 * add or remove. Submitting needs a non-empty title, turns the kept paths into files and calls
 * send; the subclass then reports back through onSent and showSending, which toggle the submit
 * button.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.AddSuggestImgAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The form of a reader's post (a suggestion, a contribution): a title, its text and up to nine pictures
 * picked from the gallery (the add tile of AddSuggestImgAdapter), sent with the pictures as files.
 */
public abstract class PostFormActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult, so results of any other request are ignored.
     */
    private static final int REQUEST_PICTURE = 1;

    private final List<String> mPictures = new ArrayList<>();
    /**
     * Counts the pictures copied during this activity's life and names each cache file, so every
     * pick gets a fresh name: the first is post_0.jpg, the next post_1.jpg, even after deletes.
     */
    private int mPicked;
    private AddSuggestImgAdapter mAdapter;
    private EditText etTitle;
    private EditText etContent;
    private TextView tvSubmit;

    protected abstract int getTitleRes();

    protected abstract void send(String title, String content, List<File> pictures);

    @Override
    protected int getResId() {
        return R.layout.activity_post_form;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        etTitle = findViewById(R.id.et_post_title);
        etContent = findViewById(R.id.et_post_content);
        tvSubmit = findViewById(R.id.tv_submit);
        RecyclerView rcvImg = findViewById(R.id.rcv_img);
        rcvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AddSuggestImgAdapter(this, null);
        rcvImg.setAdapter(mAdapter);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> submit());
        // Only the last tile opens the picker; taps on the other tiles are ignored.
        mAdapter.setItemClickListener(isLast -> {
            if (isLast) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
            }
        });
        mAdapter.setDeleteImgListener(position -> {
            // position indexes mPictures, and the adapter is reset from mPictures after each
            // change, so the two stay in step.
            mPictures.remove(position);
            mAdapter.setNewDate(mPictures);
        });
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            ToastStaticUtils.showShortMessage(getString(R.string.post_no_title));
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : mPictures) {
            files.add(new File(path));
        }
        // The text may be empty; only the title is required.
        send(title, etContent.getText().toString().trim(), files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The counter is incremented before the copy, so a failed copy still uses up its number.
        File file = new File(getCacheDir(), "post_" + mPicked++ + ".jpg");
        // Both streams are closed on every path, and the loop stops when read returns -1 at the
        // end of the stream. Any I/O or runtime failure, including a stream that cannot be opened,
        // shows its message and adds no picture.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            mPictures.add(file.getPath());
            mAdapter.setNewDate(mPictures);
        } catch (IOException | RuntimeException e) {
            ToastStaticUtils.showShortMessage(e.getMessage());
        }
    }

    /** The server's answer to the post: a sent post closes the form. */
    protected void onSent(boolean sent, String message) {
        // The button is re-enabled whatever the outcome, so a failed post can be sent again.
        tvSubmit.setEnabled(true);
        ToastStaticUtils.showShortMessage(sent ? getString(R.string.post_sent) : message);
        if (sent) {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void showSending(Boolean sending) {
        // A null flag counts as not sending, so it leaves the button enabled.
        tvSubmit.setEnabled(!Boolean.TRUE.equals(sending));
    }
}
