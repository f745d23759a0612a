/*
 * Renders a mixed list of DynamicListInfo rows, picking one of four layouts from each item's
 * getType: 0 for text-only rows, 1 for a row with one cover image, 2 for a title over three
 * images, and 3 for a page-name header. getViewTypeCount reports four types, so the list only
 * hands getView a recycled view inflated for the same type; this is why each case can cast
 * convertView's tag to its own holder class. Rows at or past free_magazine_article_num are drawn
 * gray. Images come either from the network through MyImageLoader or from a local file through
 * getLocalImage, chosen by the first image's switchPath. add swaps in a new list and triggers a
 * redraw.
 */
package com.cyrano.jcrb.zgbxb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.zgbxb.bean.DynamicListInfo;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;

/**
 * 动态列表适配器，按条目类型使用四种布局
 */
public class DynamicListAdapter extends BaseAdapter {
	/**数据列表 **/
	private List<DynamicListInfo> magazineArticleListInfo = null;
	/** 上下文 */
	private Context context = null;
	private String magazineName=null;
	private String magazineDate=null;
	/**
	 * Count of leading rows shown in normal color; positions from this index on are grayed, and 0
	 * turns the graying off entirely. Example: with 5, positions 0 to 4 keep a black title and
	 * position 5 onward is gray.
	 */
	private int free_magazine_article_num=0;
	private LayoutInflater inflater;


	/**
	 * Only stores references; the caller's list itself is kept, so changes made to it elsewhere
	 * show up on the next redraw once notifyDataSetChanged is called.
	 */
	public DynamicListAdapter(Context context,List<DynamicListInfo> magazineArticleListInfo,String magazineName,String magazineDate,int free_magazine_article_num) {
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName=magazineName;
		this.magazineDate=magazineDate;
		this.free_magazine_article_num=free_magazine_article_num;
	}

	@Override
	public int getCount() {

		// Requires a non-null list, since this has no null guard unlike getItemViewType.
		return magazineArticleListInfo.size();
	}
	@Override
	public int getItemViewType(int position) {
		// A null list or an out-of-range position falls back to BaseAdapter's default type of 0.
		return magazineArticleListInfo != null && position < magazineArticleListInfo.size() ? magazineArticleListInfo.get(position).getType() : super.getItemViewType(position);
	}
	@Override
	public int getViewTypeCount() {
		// ListView requires every getItemViewType result to lie between 0 and this count minus
		// one, so item types must stay within 0 to 3.
		return 4;
	}
	@Override
	public Object getItem(int position) {

		return magazineArticleListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type decides both the layout inflated here and the holder class kept in the tag, so
		// the two must agree in every case.
		int type = getItemViewType(position);
		System.out.println(position + "---------------------------------type" + type);
		switch (type) {
		case 0:
			ViewHolder holder = null;
			// A freshly inflated row gets a new holder filled by findViewById; a recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.adapter_agazinearticleslist, null);
				holder.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
				holder.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
				holder.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
				holder.rela_list=(RelativeLayout) convertView.findViewById(R.id.rela_list);
				convertView.setTag(holder); // 将holder存储到convertView中
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
				// Colors are reset on every call because a recycled row may still carry the gray
				// from a locked position it showed earlier.
				holder.text_magazineitem_name.setTextColor(Color.rgb(0,0, 0));
				holder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				holder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				System.out.println("position1" + position);
			// Date and author are already gray from the reset above, so for a locked row only the
			// title visibly changes.
			if (free_magazine_article_num != 0) {
				if (position >= free_magazine_article_num) {
					holder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
					holder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
					holder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				}
			}
			System.out.println("free_magazine_article_num" + free_magazine_article_num);
			// isPicked is checked before isDynamic, so an item flagged as both is shown with its
			// pub date and item name.
			if (magazineArticleListInfo.get(position).isPicked()) {
				holder.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				holder.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
				holder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			} else if (magazineArticleListInfo.get(position).isDynamic()) {
				// Dynamic items set only date and title; the author view is left empty.
				holder.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
				holder.text_author_name.setText("");
				holder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			}else{
				// Plain articles are filled when the title is non-empty and non-null, otherwise
				// emptied; the date shown is the magazine date given to the constructor, not a
				// per-item date.
				if (!"".equals(magazineArticleListInfo.get(position).getTitle()) && magazineArticleListInfo.get(position).getTitle() != null) {
					holder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
					holder.text_magazine_date.setText(magazineDate);
					holder.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
				} else {
					holder.text_magazineitem_name.setText("");
					holder.text_magazine_date.setText("");
					holder.text_author_name.setText("");
				}
			}
			break;
		// Same text rules as type 0, except that plain articles use the item's own pub date
		// instead of the constructor's magazine date, and no empty-title check is made.
		case 1://二途
			System.out.println("二途--------------------");
			final ViewHolderImage holderImage;
			if (convertView == null) {
				holderImage = new ViewHolderImage();
				convertView = View.inflate(context, R.layout.adapter_image_magazinearticleslist, null);
				holderImage.image_magazinelist = (ImageView) convertView.findViewById(R.id.image_magazinelist);
				holderImage.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
				holderImage.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
				holderImage.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
				convertView.setTag(holderImage); // 将holderImage存储到convertView中
			} else {
				holderImage = (ViewHolderImage) convertView.getTag();
			}
			holderImage.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
			holderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
			holderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
			if (free_magazine_article_num != 0) {
				if (position >= free_magazine_article_num) {
					holderImage.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
					holderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
					holderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				}
			}
			if (magazineArticleListInfo.get(position).isPicked()) {
				holderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				holderImage.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
				holderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			} else if (magazineArticleListInfo.get(position).isDynamic()) {
				holderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
				holderImage.text_author_name.setText("");
				holderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			} else {
				holderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				holderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				holderImage.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
			}
			// 封面
			if ((magazineArticleListInfo.get(position).getArticle_image_list() != null) && (magazineArticleListInfo.get(position).getArticle_image_list().size() > 0)) {
				// switchPath 0 means the path is fetched through MyImageLoader with bookmark_error
				// as the fallback; any other value treats the path as a local file.
				if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderImage.image_magazinelist, context, R.drawable.bookmark_error);
				} else {
					
					// Decoded synchronously inside getView; if the file is missing or cannot be
					// decoded, the bitmap is null and the image view is left blank.
					Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
					holderImage.image_magazinelist.setImageBitmap(bitmap);
				}
			} else {
				holderImage.image_magazinelist.setImageResource(R.drawable.bookmark_error);
			}
			break;
		// Title-over-three-images row; only the title text is colored and gated by
		// free_magazine_article_num.
		case 2:
			System.out.println("三途--------------------");
			final ViewHolderThreeIMage holderthree;
			if (convertView == null) {
				holderthree = new ViewHolderThreeIMage();
				convertView = View.inflate(context, R.layout.adapter_threeimage_magazinelist, null);
				holderthree.image_magazinethreetype_one = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_one);
				holderthree.image_magazinethreetype_two = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_two);
				holderthree.image_magazinethreetype_three = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_three);
				holderthree.text_magazinelisttitle = (TextView) convertView.findViewById(R.id.text_magazinelisttitle);
				convertView.setTag(holderthree); // 将holderthree存储到convertView中
			} else {
				holderthree = (ViewHolderThreeIMage) convertView.getTag();
			}
			holderthree.text_magazinelisttitle.setTextColor(Color.rgb(0, 0, 0));
			if (free_magazine_article_num != 0) {
				System.out.println("free_magazine_article_num" + free_magazine_article_num);
				System.out.println("-----------position-->>>" + position);
				System.out.println("-----------free_magazine_article_num-->>>" + free_magazine_article_num);
				if (position >= free_magazine_article_num) {
					holderthree.text_magazinelisttitle.setTextColor(Color.rgb(179, 179, 179));
				}
			}
			// The title is set for every type 2 row, whatever its image list holds.
			holderthree.text_magazinelisttitle.setText(magazineArticleListInfo.get(position).getTitle());
			// When the image list is null, none of the three image views is set here.
			if ((magazineArticleListInfo.get(position).getArticle_image_list() != null)) {
				System.out.println("三途" + magazineArticleListInfo.get(position).getArticle_image_list().size());
				// Fills three slots from however many images exist. 0: all three slots get the
				// error drawable. 1: the same image goes to all
				// three.
				switch (magazineArticleListInfo.get(position).getArticle_image_list().size()) {
				case 0:
					holderthree.image_magazinethreetype_one.setImageResource(R.drawable.bookmark_error);
					holderthree.image_magazinethreetype_two.setImageResource(R.drawable.bookmark_error);
					holderthree.image_magazinethreetype_three.setImageResource(R.drawable.bookmark_error);
					break;
				case 1:
					if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_one, context, R.drawable.bookmark_error);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_two, context, R.drawable.bookmark_error);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_three, context, R.drawable.bookmark_error);
					} else {
						// One local decode is shared by all three slots, so the file is read once.
						Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						holderthree.image_magazinethreetype_three.setImageBitmap(bitmap);
						holderthree.image_magazinethreetype_two.setImageBitmap(bitmap);
						holderthree.image_magazinethreetype_one.setImageBitmap(bitmap);
					}
					break;
				// With 2 images, remote or local, slots one and three show image 0 and slot two
				// shows image 1.
				case 2:
					if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_one, context, R.drawable.bookmark_error);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), holderthree.image_magazinethreetype_two, context, R.drawable.bookmark_error);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_three, context, R.drawable.bookmark_error);
					} else {
						// Image 0 is decoded once and set on both slot one and slot three.
						Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						holderthree.image_magazinethreetype_three.setImageBitmap(bitmap);
						holderthree.image_magazinethreetype_two.setImageBitmap(bitmap2);
						holderthree.image_magazinethreetype_one.setImageBitmap(bitmap);

					}
					break;
				// In every size case, only image 0's switchPath decides between network and local
				// loading for all images. With exactly three images loaded remotely, slots one to
				// three get images 0 to 2. Loaded locally, the order is reversed, so slot one
				// shows image 2 and slot three shows image 0.
				case 3:
					if (magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0) {
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_one, context, R.drawable.bookmark_error);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), holderthree.image_magazinethreetype_two, context, R.drawable.bookmark_error);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), holderthree.image_magazinethreetype_three, context, R.drawable.bookmark_error);
					} else {
						Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						Bitmap bitmap3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
						holderthree.image_magazinethreetype_three.setImageBitmap(bitmap1);
						holderthree.image_magazinethreetype_two.setImageBitmap(bitmap2);
						holderthree.image_magazinethreetype_one.setImageBitmap(bitmap3);

					}
					break;
				// Four or more images: the first three fill the slots in order and are always
				// loaded through MyImageLoader, regardless of switchPath; the rest are not shown.
				default:
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), holderthree.image_magazinethreetype_one, context, R.drawable.bookmark_error);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), holderthree.image_magazinethreetype_two, context, R.drawable.bookmark_error);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), holderthree.image_magazinethreetype_three, context, R.drawable.bookmark_error);
					break;
				}
			}
			break;
		// Header row that shows only the item's page name.
		case 3:
			final ViewHolderPageName viewHolderpagename;
			if (convertView == null) {
				viewHolderpagename = new ViewHolderPageName();
				convertView = View.inflate(context, R.layout.adapter_pagename, null);
				viewHolderpagename.pagename = (TextView) convertView.findViewById(R.id.text_page_name);
				convertView.setTag(viewHolderpagename); // 将viewHolderpagename存储到convertView中
			} else {
				viewHolderpagename = (ViewHolderPageName) convertView.getTag();
			}
			viewHolderpagename.pagename.setText(magazineArticleListInfo.get(position).getPage_name());
			break;
		}

		return convertView;
	}

	/**
	 * Returns the decoded bitmap for a filesystem path, or null when the file does not exist, the
	 * data cannot be decoded, or any exception is thrown, such as for a null path.
	 */
	private Bitmap getLocalImage(String imageSrc) {
		Bitmap cachedImage = null;
		try {
			File file = new File(imageSrc);
			if (file.exists()) {
				// BitmapFactory.decodeFile without options loads the image at full resolution,
				// with no downsampling.
				cachedImage = BitmapFactory.decodeFile(imageSrc);
			}
		} catch (Exception e) {
		}
		return cachedImage;

	}

	/**
	 * Holder for the type 0 text-row layout, stored as the row's tag.
	 */
	class ViewHolder {
		RelativeLayout rela_list=null;
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
	}

	/**
	 * Holder for the type 1 single-image layout.
	 */
	class ViewHolderImage {
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
	}

	/**
	 * Holder for the type 2 layout: one title above three image slots.
	 */
	class ViewHolderThreeIMage {
		ImageView image_magazinethreetype_one = null;
		ImageView image_magazinethreetype_two = null;
		ImageView image_magazinethreetype_three = null;
		TextView text_magazinelisttitle = null;
	}
	class ViewHolderPageName{
		TextView pagename=null;
	}
	/**
	 * Replaces the list reference instead of appending to it, then notifies the list view so every
	 * visible row is rebuilt from the new data.
	 */
	public void add(List<DynamicListInfo> magazineArticleListInfos) {
		this.magazineArticleListInfo = magazineArticleListInfos;
		notifyDataSetChanged();
	}

}
