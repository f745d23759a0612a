/*
 * Shows the articles of one downloaded magazine, read from a local xUtils database, and opens a
 * tapped article in MagazineArticlesReadActivity. Loading runs in two background-thread steps
 * chained through the handler. The first reads the magazine's download records and posts
 * GETCONTENT, and the handler then calls setData, which turns each record and its saved image
 * records into an article entry and posts GETIMAGE. The handler then builds and attaches the
 * adapter on the main thread. The shared magazineArticleListInfo list feeds both the adapter and
 * the click handler, whose index offset depends on whether the list header was removed for the
 * newspaper entry point.
 */
package com.cyrano.jcrb.magazine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.magazine.adapter.MagazineArticlesListDownloadAdapter;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.download.ImageDownloadTableInfo;
import com.cyrano.jcrb.magazine.download.MagazineListDownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class MagazineDownloadListActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView download = null;
	private ImageView subscribe;
	private ImageView image_magazinearticleshead = null;
	private TextView textBack = null;
	private TextView text_magazinearticlesname = null;
	private ListView list_magazinedownloadlist = null;
	private String magazineName;
	private String magazineID;
	private String magazineDate = null;
	public static final String FROMMAGAZINENAME = "frommagazinename";
	public static final String FROMDOWNLOADLISTMAGAZINEID = "fromdownloadlistmagazineid";
	private DbUtils db = null;
	private MagazineArticlesListDownloadAdapter magazineArticlesListAdapter = null;
	/**
	 * Download records for the magazine; replaced by the query result on a background thread and
	 * then read by setData.
	 */
	private List<MagazineListDownloadInfo> magazineListDownloadInfo = new ArrayList<MagazineListDownloadInfo>();
	/**
	 * Article entries built by setData; the adapter displays them and list click positions index
	 * into them.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = new ArrayList<MagazineArticleListInfo>();
	private List<ImageDownloadTableInfo> imageDownloadTableInfo = new ArrayList<ImageDownloadTableInfo>();
	/**
	 * Image list of the article currently being built; setData assigns a fresh list for each
	 * article.
	 */
	private List<MagazineArticleListImageInfo> magazineArticleListImageInfo = null;
	public static final String FROMNEWSPAPER_KEY = "fromgnewspaper_key";
	public static final String FROMNEWSPAPER_VALUE = "fromnewspaper_value";
	/**
	 * Set to an empty string in initView when the extra is missing, so the equals calls in the
	 * click listener don't throw.
	 */
	private String whereFrom = null;
	/**
	 * Message codes for the handler: GETCONTENT starts building entries, GETIMAGE attaches the
	 * adapter.
	 */
	private final int GETCONTENT = 1;

	private final int GETIMAGE = 2;
	private SharedPreferences sp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.cyrano.zgjtb1.R.layout.activity_magazinedownloadlist);

		initView();

		initEvent();
	}

	protected void initView() {

		Intent intent = getIntent();
		magazineID = intent.getStringExtra("frommydownloadmagazine");
		magazineName = intent.getStringExtra("frommydownloadmagazinename");
		magazineDate = intent.getStringExtra("frommydownloadmagazinedate");
		whereFrom = intent.getStringExtra(FROMNEWSPAPER_KEY);
		// This DbUtils instance is used by both background queries.
		db = DbUtils.create(this);

		download = (ImageView) findViewById(com.cyrano.zgjtb1.R.id.but_download);
		subscribe =  (ImageView) findViewById(com.cyrano.zgjtb1.R.id.but_collection);
		textBack = (TextView) findViewById(com.cyrano.zgjtb1.R.id.text_magazinearticlesback);

		list_magazinedownloadlist = (ListView) findViewById(com.cyrano.zgjtb1.R.id.list_magazinedownloadlist);

		list_magazinedownloadlist.setDivider(new ColorDrawable(
				getResources().getColor(com.cyrano.zgjtb1.R.color.list_divider_color)));
		list_magazinedownloadlist.setDividerHeight(1);

		View header = getLayoutInflater().inflate(
				com.cyrano.zgjtb1.R.layout.layout_magazinearticleslisthead, null);
		image_magazinearticleshead = (ImageView) header
				.findViewById(com.cyrano.zgjtb1.R.id.image_magazinearticleshead);
		image_magazinearticleshead.setImageResource(com.cyrano.zgjtb1.R.drawable.bannermagazine);
		
		
		
		text_magazinearticlesname = (TextView) header
				.findViewById(com.cyrano.zgjtb1.R.id.text_magazinearticlesname);
		list_magazinedownloadlist.addHeaderView(header);
		// Starts the asynchronous load; the adapter only appears after both background steps have
		// posted back to the handler.
		getDownloadMagazineList(magazineID);

		// Coming from the newspaper removes the header again, so list positions map straight onto
		// article indexes.
		if (whereFrom != null) {
			if (whereFrom.equals(FROMNEWSPAPER_VALUE)) {
				list_magazinedownloadlist.removeHeaderView(header);
			}
		} else {
			whereFrom = "";
		}
	}

	protected void initEvent() {

		text_magazinearticlesname.setText(magazineName);

		download.setVisibility(View.GONE);
	
		list_magazinedownloadlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("position----------" + position);

						// With the header removed, position indexes the article list directly;
						// otherwise position 0 is the header and article i sits at position i+1.
						if (whereFrom.equals(FROMNEWSPAPER_VALUE)) {

							Intent intent = new Intent(
									MagazineDownloadListActivity.this,
									MagazineArticlesReadActivity.class);
							// The reader gets every article id in list order, plus the id of the
							// tapped one.
							intent.putStringArrayListExtra(
									"FROMMAGAZINEARTICLESLIST",
									getAllMagazienListID());
							// Inside this branch whereFrom already equals the newspaper value, so
							// the first arm runs; for example, position 2 selects the third
							// article.
							if (whereFrom != null) {
								if (whereFrom.equals(FROMNEWSPAPER_VALUE)) {
									intent.putExtra(
											"FROMMAGAZINEARTICLESLISTID",
											magazineArticleListInfo
													.get(position)
													.getMagazine_article_id());
								} else {
									intent.putExtra(
											"FROMMAGAZINEARTICLESLISTID",
											magazineArticleListInfo
													.get(position - 1)
													.getMagazine_article_id());
								}
							} else {
								intent.putExtra(
										"FROMMAGAZINEARTICLESLISTID",
										magazineArticleListInfo.get(
												position - 1)
												.getMagazine_article_id());
							}
							intent.putExtra(FROMDOWNLOADLISTMAGAZINEID,
									magazineID);
							intent.putExtra("switchaction",
									"fromdownload");
							intent.putExtra(FROMMAGAZINENAME, magazineName);
							startActivity(intent);
						} else {

							// position 0 is the list header
							if (position != 0) {

								Intent intent = new Intent(
										MagazineDownloadListActivity.this,
										MagazineArticlesReadActivity.class);
								intent.putStringArrayListExtra(
										"FROMMAGAZINEARTICLESLIST",
										getAllMagazienListID());
								// Here whereFrom is not the newspaper value, so the position - 1
								// arm runs: tapping the first article row, position 1, reads index
								// 0.
								if (whereFrom != null) {
									if (whereFrom.equals(FROMNEWSPAPER_VALUE)) {
										intent.putExtra(
												"FROMMAGAZINEARTICLESLISTID",
												magazineArticleListInfo.get(
														position)
														.getMagazine_article_id());
									} else {
										intent.putExtra(
												"FROMMAGAZINEARTICLESLISTID",
												magazineArticleListInfo.get(
														position - 1)
														.getMagazine_article_id());
									}
								} else {
									intent.putExtra(
											"FROMMAGAZINEARTICLESLISTID",
											magazineArticleListInfo.get(
													position - 1)
													.getMagazine_article_id());
								}
								intent.putExtra(FROMDOWNLOADLISTMAGAZINEID,
										magazineID);
								intent.putExtra("switchaction",
										"fromdownload");
								intent.putExtra(FROMMAGAZINENAME, magazineName);
								startActivity(intent);
							}
						}
					}

				});

	}

	// Collects the ids of all articles of the magazine
	private ArrayList<String> getAllMagazienListID() {
		// Keeps the order of magazineArticleListInfo, so the ids line up with list positions minus
		// any header.
		ArrayList<String> allID = new ArrayList<String>();
		for (int i = 0; i < magazineArticleListInfo.size(); i++) {
			allID.add(magazineArticleListInfo.get(i).getMagazine_article_id());
		}
		return allID;
	}

	

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it handles
	 * messages on the main thread's looper; the background threads reach the views only through
	 * it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case GETCONTENT:
				// Runs after the download records are loaded; setData then starts a second thread.
				setData(magazineID);
				break;

			case GETIMAGE:

				// Built only once the entries are complete, because the list is filled off the
				// main thread.
				magazineArticlesListAdapter = new MagazineArticlesListDownloadAdapter(
						MagazineDownloadListActivity.this,
						magazineArticleListInfo, magazineName, magazineDate, 0,
						false);
				list_magazinedownloadlist
						.setAdapter(magazineArticlesListAdapter);
				break;

			}
		};
	};

	// Builds the article list, including local image paths, from the downloaded records on a background thread
	private void setData(final String magazineIDvalue) {
		new Thread() {
			public void run() {
				// If the query left the records null, nothing is posted and the list never gets an
				// adapter.
				if (magazineListDownloadInfo != null) {

					for (int i = 0; i < magazineListDownloadInfo.size(); i++) {

						MagazineArticleListInfo mal = new MagazineArticleListInfo();

						magazineArticleListImageInfo = new ArrayList<MagazineArticleListImageInfo>();

						mal.setAuthor(magazineListDownloadInfo.get(i)
								.getAuthor());
						mal.setMagazine_article_id(magazineListDownloadInfo
								.get(i).getMagazine_article_id());
						// The int type is stored twice, as a string style id and as the raw type.
						mal.setStyle_type_id(magazineListDownloadInfo.get(i)
								.getType() + "");
						mal.setType(magazineListDownloadInfo.get(i).getType());
						mal.setTitle(magazineListDownloadInfo.get(i)
								.getMagazine_article_title());

						imageDownloadTableInfo = getDownloadMagazineListImage(
								magazineIDvalue, magazineListDownloadInfo
										.get(i).getMagazine_article_id());

						// Articles with a type of zero or less, or whose image query failed, keep
						// an empty image list.
						if (magazineListDownloadInfo.get(i).getType() <= 0
								|| imageDownloadTableInfo == null) {
						} else {
							// Walks the image records backwards, so records [a, b, c] become image
							// paths [c, b, a], each marked as a local file path.
							for (int k = imageDownloadTableInfo.size() - 1; k >= 0; k--) {
								MagazineArticleListImageInfo mali = new MagazineArticleListImageInfo();
								mali.setArticle_image_path(imageDownloadTableInfo
										.get(k).getFileSavePath());
								mali.setSwitchPath(MagazineArticleListImageInfo.LOCALPATH);
								magazineArticleListImageInfo.add(mali);
							}

						}

						mal.setArticle_image_list(magazineArticleListImageInfo);
						// Appends in download-record order, which sets the order of the shown rows
						// and of the ids passed to the reader.
						magazineArticleListInfo.add(mal);

					}
					// Posted once after all records are processed, so the adapter sees the full
					// list.
					Message msg = handler.obtainMessage();
					msg.what = GETIMAGE;
					handler.sendMessage(msg);
				}

			}

		}.start();

	}

	// Loads the downloaded image records of an article
	private List<ImageDownloadTableInfo> getDownloadMagazineListImage(
			String MagazineID, String articleID) {
		try {
			// Matches records by magazine_id using the magazineID field and by the given article
			// id; the result also overwrites the imageDownloadTableInfo field.
			imageDownloadTableInfo = db.findAll(Selector
					.from(ImageDownloadTableInfo.class)
					.where("magazine_id", "=", magazineID)
					.and("magazine_article_id", "=", articleID));
			return imageDownloadTableInfo;
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Returns null on a database error, which setData treats like an article without images.
		return null;
	}

	private void getDownloadMagazineList(final String magazineID) {
		new Thread() {

			public void run() {
				try {
					// Runs off the main thread; the result replaces the field before GETCONTENT is
					// posted.
					magazineListDownloadInfo = db.findAll(Selector
							.from(MagazineListDownloadInfo.class).where(
									"magazine_id", "=", magazineID));
					Message msg = handler.obtainMessage();
					msg.what = GETCONTENT;
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	public void onClick(View v) {

		// No view id is handled; every click falls through to default.
		switch (v.getId()) {

		default:
			break;
		}

	}

}
