/*
 * Binds a list of newspaper articles to a ListView, choosing one of four row layouts per item from
 * the item's type: plain text, text with one image, a title with three images, and a page-name
 * header. The constructor and updataPer set the free-article limit and the subscription flag. Each
 * article row reads these two values, together with the stored login status, to gray out titles
 * the user may not open. Rows are recycled through a holder object kept in each view's tag, so
 * each bind resets colors and images before filling them. add, updataPer and updateSupportCount
 * change state and then call notifyDataSetChanged so the list redraws.
 */
package com.cyrano.jcrb.zgbxb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.zgbxb.bean.NewspaperListInfo;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;

/**
 * 描述: 文章列表适配器
 */
public class NewspaperListAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so the caller's later changes to this list show up on the
	 * next redraw; getCount requires it to be non-null.
	 */
	private List<NewspaperListInfo> magazineArticleListInfo = null; // 保存期刊文章信息
	private LayoutInflater inflater; // 扩充列表项的布局
	private Context context = null;
	private String magazineName = null; // 期刊名
	private String magazineDate = null; // 期刊日期
	/**
	 * Stored as one less than the count passed in, so it can be compared against zero-based row
	 * positions. Rows at or above it get a gray title when the user is logged in but not
	 * subscribed.
	 */
	private int free_magazine_article_num = 0; // 免费文章数目
	/**
	 * When true, a logged-in user sees every title in black, whatever the free limit is.
	 */
	private boolean permissions = false; // 订阅状态
	/**
	 * Read on every bind for the login status, so a login or logout shows on the next redraw
	 * without rebuilding the adapter.
	 */
	private SharedPreferences sp;

	public NewspaperListAdapter(Context context, List<NewspaperListInfo> magazineArticleListInfo, String magazineName, String magazineDate, int free_magazine_article_num, boolean permissions) {
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName = magazineName;
		this.magazineDate = magazineDate;

		// A positive count is reduced by one, while zero or a negative count is kept as is.
		// Example: 3 free articles stores 2, so positions 0 and 1 keep black titles and positions
		// 2 onward turn gray for a non-subscriber. With 0, position 0 is already at the limit and
		// every title is gray.
		if (free_magazine_article_num > 0) {
			this.free_magazine_article_num = free_magazine_article_num - 1;
		} else {
			this.free_magazine_article_num = free_magazine_article_num;
		}

		sp = context.getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		this.permissions = permissions;
	}

	@Override
	public int getCount() {
		return magazineArticleListInfo.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Guards against a null list or an out-of-range position by falling back to the base type.
		// The type an item reports must lie in 0 to 3, the range getViewTypeCount declares, for
		// ListView recycling to work.
		if (magazineArticleListInfo != null && position < magazineArticleListInfo.size()) {
			return magazineArticleListInfo.get(position).getType();
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		// Tells ListView to keep four separate recycle pools, one per row layout, so a recycled
		// view passed to getView always belongs to the same type as the row being bound.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return magazineArticleListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an article when the list is replaced
		// or reordered.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type picks both the layout and the holder class. A convertView handed in for this
		// type already carries the matching holder in its tag, which is what makes the casts in
		// the else branches hold.
		int type = getItemViewType(position);
		System.out.println(position + "---------------------------------type" + type);
		switch (type) {
			case NewspaperListInfo.PLAINTEXT:
				ViewHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewHolder();
					// Inflated with no parent, so layout attributes on the root of the row layout
					// are not applied at inflation.
					convertView = View.inflate(context, R.layout.adapter_agazinearticleslist_new_child, null);
					viewHolder.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
					viewHolder.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
					viewHolder.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
					viewHolder.txt_art_support_count = (TextView) convertView.findViewById(R.id.txt_art_support_count);
					viewHolder.rela_list = (RelativeLayout) convertView.findViewById(R.id.rela_list);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				//数字的颜色
				viewHolder.txt_art_support_count.setText(magazineArticleListInfo.get(position).getArt_support_count());
				viewHolder.txt_art_support_count.setTextColor(Color.rgb(179, 179, 179));

				//标题的颜色
				viewHolder.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));

				//时间字体颜色,文章作者名颜色
				viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				// All colors are set on every bind because a recycled row may still carry a gray
				// title from an earlier locked position. The black title set above is the default
				// that the checks below may override.
				viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));

				// A title turns gray in two cases: no login status is stored, or the user is
				// logged in, not subscribed, and the row position has reached the free limit.
				// Otherwise it stays black from the reset above.
				System.out.println("position1" + position);
				// 如果用户没有登录都不能有阅读权限, 显示未阅读状态(灰色)
				if ("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))) {
					viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
				} else {
					if (!permissions) {
						// Example: with a stored limit of 2, position 1 stays black and position 2
						// turns gray. The raw list position is compared, so page-name header rows
						// count toward the limit too.
						if (position >= free_magazine_article_num) {
							viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
						}
					}
				}
				System.out.println("free_magazine_article_num" + free_magazine_article_num);


				// Picked items show their own publish date and page name. Dynamic items show their
				// add time with an empty author line. Other items show the issue date passed to
				// the constructor, which is the same for every row.
				if (magazineArticleListInfo.get(position).isPicked()) {
					viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
					viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getPage_name());
					viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());

				} else {
					if (magazineArticleListInfo.get(position).isDynamic()) {// 动态信息
						viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
						viewHolder.text_author_name.setText("");
						viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
					} else {
						// A null or empty title blanks all three texts, so a recycled row does not
						// keep the previous article's text.
						if (!"".equals(magazineArticleListInfo.get(position).getTitle()) && magazineArticleListInfo.get(position).getTitle() != null) {
							viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
							viewHolder.text_magazine_date.setText(magazineDate);
							viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getPage_name());
						} else {
							viewHolder.text_magazineitem_name.setText("");
							viewHolder.text_magazine_date.setText("");
							viewHolder.text_author_name.setText("");
						}
					}

				}

				break;
			case NewspaperListInfo.GRAPHIC:
				System.out.println("二途" + "--------------------");
				ViewHolderImage viewHolderImage;
				if (convertView == null) {
					viewHolderImage = new ViewHolderImage();
					convertView = View.inflate(context, R.layout.adapter_image_magazinearticleslist_new_child, null);
					viewHolderImage.image_magazinelist = (ImageView) convertView.findViewById(R.id.image_magazinelist);
					viewHolderImage.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
					viewHolderImage.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
					viewHolderImage.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
					viewHolderImage.txt_art_support_count = (TextView) convertView.findViewById(R.id.txt_art_support_count);

					convertView.setTag(viewHolderImage);
				} else {
					viewHolderImage = (ViewHolderImage) convertView.getTag();
				}

				//数字颜色
				viewHolderImage.txt_art_support_count.setText(magazineArticleListInfo.get(position).getArt_support_count());
				viewHolderImage.txt_art_support_count.setTextColor(Color.rgb(179, 179, 179));

				//标题颜色
				viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
				//时间文章作者颜色
				viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				// Same graying rule as the plain-text row, applied to this layout's title.
				viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				// 如果用户没有登录都不能有阅读权限, 显示未阅读状态(灰色)
				if ("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))) {
					viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
				} else {
					if (!permissions) {
						if (position >= free_magazine_article_num) {
							viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
						}
					}
				}

				if (magazineArticleListInfo.get(position).isPicked()) {
					viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
					viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getPage_name());
					viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());

				} else {
					if (magazineArticleListInfo.get(position).isDynamic()) {// 动态信息
						viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
						viewHolderImage.text_author_name.setText("");
						viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
					} else {
						// Unlike the plain-text row, a regular article here shows its own publish
						// date rather than the issue date, and its title is set without an empty
						// check.
						viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
						viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
						viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getPage_name());
					}
				}
				// switchPath 为 0 时交给图片加载器, 否则直接读取本地文件
				viewHolderImage.image_magazinelist.setImageResource(R.drawable.default_img);
				// The default image set just above is applied before any loading, so a recycled
				// row does not keep showing the previous article's picture.
				if (magazineArticleListInfo.get(position).getArticle_image_list() != null) {
					if (magazineArticleListInfo.get(position).getArticle_image_list().size() > 0) {
						// Only the first image's switchPath decides whether the loader or a local
						// file is used. When the list is null or empty, the default image stays.
						if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
							MagazineArticleListImageInfo info = magazineArticleListInfo.get(position).getArticle_image_list().get(0);
							MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderImage.image_magazinelist, context, R.drawable.bookmark_error);
						} else {
							// A nonzero switchPath means the path names a local file. If the file
							// does not exist or fails to decode, getLocalImage returns null and
							// that null is handed to the view.
							Bitmap bp = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							viewHolderImage.image_magazinelist.setImageBitmap(bp);
						}
					}
				}
				break;
			case NewspaperListInfo.THREEIMAGE:
				System.out.println("三途" + "--------------------");
				ViewHolderThreeIMage viewHolderThreeImage;
				if (convertView == null) {
					viewHolderThreeImage = new ViewHolderThreeIMage();
					convertView = View.inflate(context, R.layout.adapter_threeimage_magazinelist_new_child, null);
					viewHolderThreeImage.image_magazinethreetype_one = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_one);
					viewHolderThreeImage.image_magazinethreetype_two = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_two);
					viewHolderThreeImage.image_magazinethreetype_three = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_three);
					viewHolderThreeImage.text_magazinelisttitle = (TextView) convertView.findViewById(R.id.text_magazinelisttitle);
					viewHolderThreeImage.txt_art_support_count = (TextView) convertView.findViewById(R.id.txt_art_support_count);

					convertView.setTag(viewHolderThreeImage);
				} else {
					viewHolderThreeImage = (ViewHolderThreeIMage) convertView.getTag();
				}

				//数字颜色
				viewHolderThreeImage.txt_art_support_count.setText(magazineArticleListInfo.get(position).getArt_support_count());
				viewHolderThreeImage.txt_art_support_count.setTextColor(Color.rgb(179, 179, 179));

				//标题颜色
				viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(0, 0, 0));
				// 如果用户没有登录都不能有阅读权限, 显示未阅读状态(灰色)
				if ("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))) {
					viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(179, 179, 179));
				} else {
					if (!permissions) {
						if (position >= free_magazine_article_num) {
							viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(179, 179, 179));
						}
					}
				}
				// This layout has no author or date field, so only the title and the support count
				// are set as text.
				viewHolderThreeImage.text_magazinelisttitle.setText(magazineArticleListInfo.get(position).getTitle());

				if (magazineArticleListInfo.get(position).getArticle_image_list() != null) {
					System.out.println("三途" + magazineArticleListInfo.get(position).getArticle_image_list().size());
					// The number of images decides how the three slots are filled. The first
					// image's switchPath decides between the loader and local files for every
					// slot.
					switch (magazineArticleListInfo.get(position).getArticle_image_list().size()) {
						case 0:
							viewHolderThreeImage.image_magazinethreetype_one.setImageResource(R.drawable.default_img);
							viewHolderThreeImage.image_magazinethreetype_two.setImageResource(R.drawable.default_img);
							viewHolderThreeImage.image_magazinethreetype_three.setImageResource(R.drawable.default_img);
							break;
						case 1:
							// A single image is repeated in all three slots.
							if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
								MagazineArticleListImageInfo info = magazineArticleListInfo.get(position).getArticle_image_list().get(0);

								MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, R.drawable.bookmark_error);
								MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, R.drawable.bookmark_error);
								MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, R.drawable.bookmark_error);
							} else {
								Bitmap bp1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
								viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bp1);
								viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bp1);
								viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bp1);
							}
							break;
						case 2:
							// With two images, the first fills slots one and three and the second
							// fills the middle slot.
							if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
								MagazineArticleListImageInfo info = magazineArticleListInfo.get(position).getArticle_image_list().get(0);
								MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, R.drawable.bookmark_error);
								MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, R.drawable.bookmark_error);
								MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, R.drawable.bookmark_error);
							} else {
								Bitmap bp1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
								Bitmap bp2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
								viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bp1);
								viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bp2);
								viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bp1);
							}

							break;
						case 3:
							if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
								MagazineArticleListImageInfo info = magazineArticleListInfo.get(position).getArticle_image_list().get(0);
								MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, R.drawable.bookmark_error);
								MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, R.drawable.bookmark_error);
								MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, R.drawable.bookmark_error);
							} else {
								Bitmap bp1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
								Bitmap bp2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
								Bitmap bp3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
								viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bp1);
								viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bp2);
								viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bp3);
							}
							break;
						// Reached only with more than three images; just the first three are shown
						// and the rest are ignored.
						default:
							if (magazineArticleListInfo.get(position).getArticle_image_list().size() > 0) {
								if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
									MagazineArticleListImageInfo info = magazineArticleListInfo.get(position).getArticle_image_list().get(0);
									MyImageLoader.loadBitmap(info.getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, R.drawable.bookmark_error);
									MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, R.drawable.bookmark_error);
									MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, R.drawable.bookmark_error);
								} else {

									Bitmap bp1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
									Bitmap bp2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
									Bitmap bp3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
									viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bp1);
									viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bp2);
									viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bp3);
								}
							}
							break;
					}
				}
				break;
			// A header row that shows only the page name, with no color or login handling.
			case NewspaperListInfo.PAGENAME:
				ViewHolderPageName viewHolderpagename;
				if (convertView == null) {
					viewHolderpagename = new ViewHolderPageName();
					convertView = View.inflate(context, R.layout.adapter_pagename, null);
					viewHolderpagename.pagename = (TextView) convertView.findViewById(R.id.text_page_name);
					convertView.setTag(viewHolderpagename);
				} else {
					viewHolderpagename = (ViewHolderPageName) convertView.getTag();
				}
				viewHolderpagename.pagename.setText(magazineArticleListInfo.get(position).getPage_name());
				break;
		}
		return convertView;
	}

	/**
	 * Returns null when the file is missing, when decodeFile cannot decode it, or when anything
	 * throws, such as new File on a null path. Callers pass the result straight to setImageBitmap.
	 * Decoding runs on the calling thread, which for getView is the UI thread.
	 */
	private Bitmap getLocalImage(String path) {
		Bitmap bm = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				bm = BitmapFactory.decodeFile(path);
			}
		} catch (Exception e) {
		}

		return bm;
	}

	/**
	 * 替换数据
	 *
	 * @param mList 新的文章列表
	 */
	public void add(List<NewspaperListInfo> mList) {
		// The new list is kept by reference and must not be null, because getCount calls size on
		// it during the redraw.
		this.magazineArticleListInfo = mList;
		this.notifyDataSetChanged();
	}

	/**
	 * 更新订阅状态
	 *
	 * @param permissions_status 订阅状态
	 * @param free_magazine_article_num 免费文章数目
	 */
	public void updataPer(boolean permissions_status, int free_magazine_article_num) {
		// Applies the same minus-one rule as the constructor, so both entry points store the limit
		// the same way. The redraw then re-runs the graying checks for the visible rows.
		permissions = permissions_status;

		if (free_magazine_article_num > 0) {
			this.free_magazine_article_num = free_magazine_article_num - 1;
		} else {
			this.free_magazine_article_num = free_magazine_article_num;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 刷新相应条目的支持数
	 *
	 * @param position 条目位置
	 * @param newCount 支持数
	 */
	public void updateSupportCount(int position, String newCount) {
		// Changes the article object in place, so the new count is also seen by anyone else
		// holding that item. The position must be a valid index into the current list, or List.get
		// throws.
		magazineArticleListInfo.get(position).setArt_support_count(newCount);
		this.notifyDataSetChanged();
	}

	/**
	 * Holder for plain-text rows. It is created once per inflated row and kept in the row's tag,
	 * so findViewById runs only at inflation.
	 */
	class ViewHolder {
		RelativeLayout rela_list = null;
		ImageView image_magazinelist = null; // 封面图片
		TextView text_magazineitem_name = null; // 标题
		TextView text_author_name;// 文章作者名
		TextView text_magazine_date = null; // 日期
		TextView txt_art_support_count;// 文章支持数
	}

	/**
	 * Holder for rows that show one image beside the title, author, date and support count.
	 */
	class ViewHolderImage {
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name;// 文章作者名
		TextView text_magazine_date = null;
		TextView txt_art_support_count;// 文章支持数
	}

	/**
	 * Holder for rows with a title, a support count and three image slots, filled in order one,
	 * two, three.
	 */
	class ViewHolderThreeIMage {
		ImageView image_magazinethreetype_one = null;
		ImageView image_magazinethreetype_two = null;
		ImageView image_magazinethreetype_three = null;
		TextView text_magazinelisttitle = null;
		TextView txt_art_support_count;// 文章支持数
	}

	/**
	 * Holder for page-name header rows, which carry a single text view.
	 */
	class ViewHolderPageName {
		TextView pagename = null;
	}
}
