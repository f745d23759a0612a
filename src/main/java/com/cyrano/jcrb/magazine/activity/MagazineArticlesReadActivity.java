package com.cyrano.jcrb.magazine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.MagazineArticlesReadInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.download.MagazineContentDownloadinfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.zgjtb1.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章阅读：按 switchaction 取文章（fromnetwork 期刊文章、fromnewshistory 报纸文章、
 * fromdynamic 行业动态、fromdownload 已下载的文章），显示标题、作者和正文
 */
public class MagazineArticlesReadActivity extends BaseActivity {
	protected String articleId;
	protected String switchaction;
	protected MagazineArticlesReadInfo articlesReadInfo;
	private TextView text_read_title;
	private TextView text_read_author;
	private WebView webview_read;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_articleread);
		articleId = getIntent().getStringExtra("FROMMAGAZINEARTICLESLISTID");
		switchaction = getIntent().getStringExtra("switchaction");
		initView();
		initEvent();
		loadArticle();
	}

	@Override
	protected void initView() {
		text_read_title = (TextView) findViewById(R.id.text_read_title);
		text_read_author = (TextView) findViewById(R.id.text_read_author);
		webview_read = (WebView) findViewById(R.id.webview_read);
		String name = getIntent().getStringExtra("frommagazinename");
		((TextView) findViewById(R.id.text_read_from)).setText(name != null ? name : "");
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.text_read_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void loadArticle() {
		if ("fromdownload".equals(switchaction)) {
			loadDownloaded();
		} else if ("fromnewshistory".equals(switchaction)) {
			post("https://api.newsreader.example/open_api/rest2.php", "newspaper.article.info.get",
					ParamsFactory.getNewsDetailsParam(getUser_id(), articleId), "newspaper_article_info");
		} else if ("fromdynamic".equals(switchaction)) {
			post("http://api.newsapp.example/open_api/rest2.php", "newspaper.news.article.info",
					ParamsFactory.getNewsDetailsParam(getUser_id(), articleId), "newspaper_news_article_info");
		} else {
			post("https://api.magazine.example/open_api/rest2.php", "magazine.item.article.info.get",
					ParamsFactory.getMagazineArticlesReadParamInfo(getUser_id(), articleId), "magazine_article_info");
		}
	}

	private void post(String url, String act, Param param, final String key) {
		final Gson gson = new Gson();
		RequestParams params = new RequestParams();
		params.put("act", act);
		params.put("param", gson.toJson(param));
		HttpClient.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				try {
					JSONObject result = new JSONObject(responseBody).getJSONObject("result");
					StatusInfo status = gson.fromJson(result.getString("status_info"), StatusInfo.class);
					if (status.getStatus_code() != 100) {
						Toast.makeText(MagazineArticlesReadActivity.this, status.getStatus_message(), Toast.LENGTH_SHORT).show();
						return;
					}
					articlesReadInfo = gson.fromJson(result.getString(key), MagazineArticlesReadInfo.class);
					show(articlesReadInfo.getTitle(), articlesReadInfo.getAuthor(), articlesReadInfo.getContent());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
				Toast.makeText(MagazineArticlesReadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void loadDownloaded() {
		try {
			MagazineContentDownloadinfo content = DbUtils.create(this).findFirst(
					Selector.from(MagazineContentDownloadinfo.class).where("magazine_article_id", "=", articleId));
			if (content != null) {
				show(content.getTitle(), content.getAuthor(), readFile(this, content.getMagazine_content()));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	protected void show(String title, String author, String content) {
		text_read_title.setText(title);
		text_read_author.setText(author);
		webview_read.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "utf-8", null);
	}
}
