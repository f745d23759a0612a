/*
 * Extends the article reader with a like button laid over the bottom right of the screen. onCreate
 * runs the parent setup first and then adds the button. A click sends one newspaper.support
 * request unless a like has already succeeded or a request is pending. On code 100 the activity
 * shows the new count, switches the icon, and sets RESULT_OK with art_support_count and the
 * position it was opened with (-1 when absent).
 */
package com.cyrano.jcrb.magazine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.zgjtb1.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报纸文章阅读（switchaction 为 fromnewshistory），由报纸列表以请求码 100 打开：
 * 可为文章点赞，点赞后把新的点赞数 art_support_count 和列表中的位置 position 交回列表
 */
public class NewspaperArticlesReadActivity extends MagazineArticlesReadActivity implements View.OnClickListener {
	private ImageView support_img;
	private TextView txt_art_support_count;
	/**
	 * Becomes true only after the server accepts the like, and is never reset on this screen.
	 */
	private boolean isSupport = false;
	/**
	 * Guards against double taps while a request is in flight.
	 */
	private boolean isSupportLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View support = getLayoutInflater().inflate(R.layout.layout_articlesupport, null);
		// addContentView places the button over the parent layout instead of replacing it; the
		// gravity puts it at the bottom right.
		addContentView(support, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		support_img = (ImageView) support.findViewById(R.id.support_img);
		txt_art_support_count = (TextView) support.findViewById(R.id.txt_art_support_count);
		support.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 每篇文章只赞一次
		if (!isSupport && !isSupportLoading) {
			// The flag is set before the request is sent, so clicks that arrive before the reply
			// are ignored.
			isSupportLoading = true;
			support();
		}
	}

	/**
	 * 文章点赞
	 */
	private void support() {
		final Gson gson = new Gson();
		RequestParams params = new RequestParams();
		params.put("act", "newspaper.support");
		params.put("param", gson.toJson(ParamsFactory.newspaper_support(articleId, "", "0", "1")));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				// The pending flag is cleared first in both outcomes, so a rejected or failed like
				// can be tried again.
				isSupportLoading = false;
				try {
					JSONObject result = new JSONObject(responseBody).getJSONObject("result");
					StatusInfo status = gson.fromJson(result.getString("status_info"), StatusInfo.class);
					if (status.getStatus_code() != 100) {
						Toast.makeText(NewspaperArticlesReadActivity.this, status.getStatus_message(), Toast.LENGTH_SHORT).show();
						return;
					}
					// The count is kept as the string the server sent and is shown unchanged.
					String count = result.getJSONObject("support_resource_info").getString("art_support_count");
					isSupport = true;
					support_img.setBackgroundResource(R.drawable.support_after);
					txt_art_support_count.setText(count);
					Intent data = new Intent();
					data.putExtra("art_support_count", count);
					data.putExtra("position", getIntent().getIntExtra("position", -1));
					// setResult only stores the reply; the list screen receives it when this
					// activity finishes.
					setResult(RESULT_OK, data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
				isSupportLoading = false;
				Toast.makeText(NewspaperArticlesReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
