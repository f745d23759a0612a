/*
 * Reads one article and shows its title, author and body in a WebView. onCreate reads the intent
 * extras, sets up the views, then calls loadArticle. loadArticle chooses the source by
 * switchaction: the local database plus a file for downloaded articles, or one of three POST
 * endpoints. Each endpoint's result must carry status code 100 before the article under its key is
 * parsed. show cleans the HTML, collects the image addresses and wires each image to
 * ImageListener. turn walks articleIds and checks isFree against stored preferences before loading
 * the next article.
 */
package com.cyrano.jcrb.magazine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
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
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * 文章阅读：按 switchaction 取文章（fromnetwork 期刊文章、fromnewshistory 报纸文章、
 * fromdynamic 行业动态、fromdownload 已下载的文章），显示标题、作者和正文；点正文中的图片用
 * ShowWebImageActivity 缩放查看。带着本期文章ID列表（FROMMAGAZINEARTICLESLIST）打开时可翻到上一篇、
 * 下一篇：未付费用户只能读前 free_magazine_article_num 篇（0 为不限）。
 */
public class MagazineArticlesReadActivity extends BaseActivity implements View.OnClickListener {
	protected String articleId;
	protected String switchaction;
	protected MagazineArticlesReadInfo articlesReadInfo;
	/** 本期全部文章ID，没有时为空 */
	protected ArrayList<String> articleIds;
	protected int free_magazine_article_num;
	private TextView text_read_title;
	private TextView text_read_author;
	private WebView webview_read;
	/** 正文中的全部图片地址 */
	private String[] images = new String[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_articleread);
		articleId = getIntent().getStringExtra("FROMMAGAZINEARTICLESLISTID");
		switchaction = getIntent().getStringExtra("switchaction");
		articleIds = getIntent().getStringArrayListExtra("FROMMAGAZINEARTICLESLIST");
		// A missing extra defaults to 0, which isFree treats as no limit.
		free_magazine_article_num = getIntent().getIntExtra("free_magazine_article_num", 0);
		initView();
		initEvent();
		loadArticle();
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	@Override
	protected void initView() {
		text_read_title = (TextView) findViewById(R.id.text_read_title);
		text_read_author = (TextView) findViewById(R.id.text_read_author);
		webview_read = (WebView) findViewById(R.id.webview_read);
		// JavaScript must stay on, because the onclick handlers added in show call the interface
		// registered below.
		webview_read.getSettings().setJavaScriptEnabled(true);
		webview_read.getSettings().setAllowFileAccess(true);
		// The name "imagelistner" must match the window.imagelistner call written into each image
		// in show.
		webview_read.addJavascriptInterface(new ImageListener(), "imagelistner");
		String name = getIntent().getStringExtra("frommagazinename");
		((TextView) findViewById(R.id.text_read_from)).setText(name != null ? name : "");
		// The previous and next bar appears only when a list of ids was passed, and turn relies on
		// that list being non-null.
		findViewById(R.id.linear_read_turn).setVisibility(articleIds != null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.text_read_back).setOnClickListener(this);
		findViewById(R.id.text_read_previous).setOnClickListener(this);
		findViewById(R.id.text_read_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_read_back:
			onBackPressed();
			break;
		case R.id.text_read_previous:
			turn(-1);
			break;
		case R.id.text_read_next:
			turn(1);
			break;
		}
	}

	/**
	 * 翻到上一篇（-1）或下一篇（1）；超出免费篇数时，未登录提示登录，已登录提示无权限
	 */
	private void turn(int step) {
		// indexOf gives -1 when the current id is not in the list. Next then lands on index 0,
		// while previous gives -2 and shows the first-article toast.
		int index = articleIds.indexOf(articleId) + step;
		if (index < 0 || index >= articleIds.size()) {
			Toast.makeText(this, step < 0 ? "已经是第一篇" : "已经是最后一篇", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// An empty ISSUE_STATUS counts as unpaid. With free 3, index 3 is blocked, so the user
		// sees either the login or the no-permission message.
		if (!isFree(index, free_magazine_article_num, sp.getString(PersonUtil.ISSUE_STATUS, ""))) {
			// A non-empty login status counts as logged in.
			boolean login = !"".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""));
			Toast.makeText(this, login ? R.string.no_permissions : R.string.no_login, Toast.LENGTH_SHORT).show();
			return;
		}
		// articleId is moved before loading, so the next turn counts from the new article even
		// while its request is still pending.
		articleId = articleIds.get(index);
		loadArticle();
	}

	/**
	 * 第 index 篇（从0起）能否阅读：已付费（ISSUE_STATUS 为 "1"）、不限篇数（free 为 0）或在免费篇数内
	 */
	public static boolean isFree(int index, int free, String issue_status) {
		// Worked cases: isFree(2, 3, "0") is true; isFree(3, 3, "0") is false; isFree(9, 0, "") is
		// true; isFree(9, 3, "1") is true.
		return "1".equals(issue_status) || free == 0 || index < free;
	}

	protected void loadArticle() {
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

	/**
	 * key names the field inside result that holds the article; the same parsing serves all three
	 * endpoints.
	 */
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
					// Any other code shows the server message and leaves the previous article on
					// screen.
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
			// Looks up the downloaded article by its id; when no row is found nothing is
			// displayed.
			MagazineContentDownloadinfo content = DbUtils.create(this).findFirst(
					Selector.from(MagazineContentDownloadinfo.class).where("magazine_article_id", "=", articleId));
			if (content != null) {
				// The stored content field goes through readFile rather than being shown directly.
				show(content.getTitle(), content.getAuthor(), readFile(this, content.getMagazine_content()));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示文章；正文中的每张图片点击后打开图片查看
	 */
	protected void show(String title, String author, String content) {
		text_read_title.setText(title);
		text_read_author.setText(author);
		// Null content is treated as an empty body.
		Document doc = Jsoup.parse(content != null ? content : "");
		doc.select("script, iframe, frame, frameset, object, embed, meta, base").remove();
		for (Element el : doc.getAllElements()) {
			// asList gives a separate list, so removing attributes inside this loop does not
			// disturb the iteration.
			for (Attribute a : el.attributes().asList()) {
				// An attribute is dropped when its name starts with "on", or when its value, with
				// whitespace removed and lowercased, starts with "javascript:". So "Java
				// Script:alert()" is caught, and the only handlers left are the image handlers
				// added next.
				if (a.getKey().toLowerCase().startsWith("on")
						|| a.getValue().replaceAll("\\s", "").toLowerCase().startsWith("javascript:")) {
					el.removeAttr(a.getKey());
				}
			}
		}
		ArrayList<String> srcs = new ArrayList<String>();
		// Only img tags that have a src are collected, in document order, and their onclick is
		// added after the stripping pass so it survives.
		for (Element img : doc.select("img[src]")) {
			srcs.add(img.attr("src"));
			// getAttribute returns the src exactly as written, so the viewer receives the same
			// string that was stored in images.
			img.attr("onclick", "window.imagelistner.openImage(this.getAttribute('src'))");
		}
		images = srcs.toArray(new String[srcs.size()]);
		webview_read.loadDataWithBaseURL("file:///", doc.body().html(), "text/html", "utf-8", null);
	}

	/**
	 * 网页中图片的点击
	 */
	public class ImageListener {
		@JavascriptInterface
		public void openImage(String image) {
			Intent intent = new Intent(MagazineArticlesReadActivity.this, ShowWebImageActivity.class);
			intent.putExtra("image", image);
			// The whole array goes along with the tapped address, so the viewer can move through
			// all of the article's images.
			intent.putExtra("images", images);
			startActivity(intent);
		}
	}
}
