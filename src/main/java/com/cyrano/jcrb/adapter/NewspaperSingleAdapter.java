/*
 * Feeds a list view with article rows, choosing one of four row layouts per item from the item's
 * type: a text row, a text row with one picture, a title with three pictures, and a page-name
 * header. getView inflates a layout only when no recycled view is given, caches its child views in
 * the matching holder through setTag, then fills text, colours and images from the item at that
 * position. Pictures come either from MyImageLoader or from a local file decoded by getLocalImage,
 * and the first image's switchPath chooses which. Callers swap the whole list with add or change
 * one item's support count with updateSupportCount, and both redraw the list.
 */
package com.cyrano.jcrb.adapter;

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

import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;

/**
 * 类说明：期刊文章详情adapter
 * 
 */
public class NewspaperSingleAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * The caller's list reference is kept as is; getCount and getItem read it directly, so it must
	 * be non-null before the list view asks for rows.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = null;
	
	/**
	 * Used to inflate each row layout and passed on to MyImageLoader.
	 */
	private Context context = null;
	
	private String magazineName = null;
	
	private String magazineDate = null;
	
	/**
	 * Number of leading positions whose titles stay black when permissions_num is false; from this
	 * index on, titles turn grey.
	 */
	private int free_magazine_article_num = 0;
	
	/**
	 * When true, every row keeps a black title whatever free_magazine_article_num is.
	 */
	private boolean permissions_num = false;
	
	/**
	 * Drawable resource id used as placeholder and fallback for picture slots; the constructor
	 * sets it once.
	 */
	private int default_img = 0;
	
    /**
     * Stores the caller's list and display settings; magazineDate becomes the date shown on
     * ordinary text rows.
     */
    public NewspaperSingleAdapter(Context context, List<MagazineArticleListInfo> magazineArticleListInfo,String magazineName,String magazineDate,int free_magazine_article_num,boolean permissions_num,boolean isNews) {
    	
    	this.context = context;
    	this.magazineArticleListInfo = magazineArticleListInfo;
    	this.magazineName = magazineName;
    	this.magazineDate = magazineDate;
    	this.free_magazine_article_num = free_magazine_article_num;
    	this.permissions_num = permissions_num;
    	// isNews only picks the placeholder drawable and is not kept.
    	if(isNews){
    		default_img = R.drawable.bookmark_error;
    	}else{
    		default_img = R.drawable.default_img;
    	}
    }

	@Override
	public int getCount() {
		return magazineArticleListInfo.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The row type comes from the item's own type field, and positions past the end fall back
		// to BaseAdapter's 0, the plain text row. Values must stay within 0 to 3, because the list
		// view keeps recycled views per type and getViewTypeCount declares four.
		return magazineArticleListInfo!=null && position<magazineArticleListInfo.size()?
				 magazineArticleListInfo.get(position).getType():
					super.getItemViewType(position);
	}
	
	@Override
	public int getViewTypeCount() {
		// Must match the four cases in getView so that each layout gets its own recycle pool.
		return 4;
	}
	
	@Override
	public Object getItem(int position) {
		return magazineArticleListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when add swaps the list.
		return position;
	}
	
	/**
	 * Holder for type 0 rows, stored as the view's tag so that a recycled row skips findViewById.
	 */
	class ViewHolder{
		RelativeLayout rela_list = null;
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
		TextView txt_art_support_count = null;
	}
	/**
	 * Holder for type 1 rows, which add one picture to the text fields.
	 */
	class ViewHolderImage{
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
		TextView txt_art_support_count = null;
	}
	/**
	 * Holder for type 3 rows, a single page-name label.
	 */
	class ViewHolderPageName{
		TextView pagename = null;
	}
	/**
	 * Holder for type 2 rows: a title and three picture slots.
	 */
	class ViewHolderThreeIMage{
		ImageView image_magazinethreetype_one = null;
		ImageView image_magazinethreetype_two = null;
		ImageView image_magazinethreetype_three = null;
		TextView text_magazinelisttitle = null;
		TextView txt_art_support_count = null;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// The type decides both the layout to inflate and the holder class expected in a recycled
		// view's tag; the casts below hold only because the list view hands back views of the same
		// type.
		int type = getItemViewType(position);
		System.out.println(position+"---------------------------------type"+type);
		    switch (type) {
			case 0:
				 ViewHolder viewHolderm;
				 // Inflate and look up children only for a new row; a recycled one already carries
				 // its holder.
				 if (view == null) {
					 viewHolderm = new ViewHolder();
					 view =View.inflate(context, R.layout.adapter_agazinearticleslist_new_child, null);
					 viewHolderm.text_magazineitem_name = (TextView)view.findViewById(R.id.text_magazineitem_name);
					 viewHolderm.text_author_name = (TextView)view.findViewById(R.id.text_author_name);
					 viewHolderm.text_magazine_date = (TextView) view.findViewById(R.id.text_magazine_date);
					 viewHolderm.txt_art_support_count = (TextView) view.findViewById(R.id.txt_art_support_count);
					 viewHolderm.rela_list = (RelativeLayout) view.findViewById(R.id.rela_list);
		            view.setTag(viewHolderm);
		             } else {
		            	 viewHolderm = (ViewHolder) view.getTag();
		                 }
				 // Text and colours are set again on every call, so a recycled row does not keep
				 // the look of the item it showed before.
				 viewHolderm.txt_art_support_count.setText(magazineArticleListInfo.get(position).getArt_support_count());
				 viewHolderm.txt_art_support_count.setTextColor(Color.rgb(179,179,179));
				 viewHolderm.text_magazineitem_name.setTextColor(Color.rgb(0,0,0));
				 viewHolderm.text_magazine_date.setTextColor(Color.rgb(179,179,179));
				 viewHolderm.text_author_name.setTextColor(Color.rgb(179,179,179));
				 System.out.println("position1"+position);
				 // Locked rows: with no permission, position 5 and a free count of 3 give 5 >= 3,
				 // so the title turns from black to the same grey as the date and author;
				 // positions 0 to 2 stay black.
				 if(!permissions_num){
					 if(position>=free_magazine_article_num){
						 viewHolderm.text_magazineitem_name.setTextColor(Color.rgb(179,179,179));
						 viewHolderm.text_magazine_date.setTextColor(Color.rgb(179,179,179));
						 viewHolderm.text_author_name.setTextColor(Color.rgb(179,179,179));
					 }
				 }
				 System.out.println("free_magazine_article_num"+free_magazine_article_num);
				 // Picked items show the pub date and item name. Dynamic items show the add time
				 // and an empty author. Other items use the magazineDate passed to the constructor.
				 if(magazineArticleListInfo.get(position).isPicked()){
					 viewHolderm.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
					 viewHolderm.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
					 viewHolderm.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				 }else if (magazineArticleListInfo.get(position).isDynamic()) {
					 viewHolderm.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
					 viewHolderm.text_author_name.setText("");
					 viewHolderm.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				}else{
					 // A null or empty title clears all three texts.
					 if(!("".equals(magazineArticleListInfo.get(position).getTitle()))&&magazineArticleListInfo.get(position).getTitle()!=null){
						 viewHolderm.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
						 // Ordinary rows show the issue date given to the constructor, not a date
						 // of their own.
						 viewHolderm.text_magazine_date.setText(magazineDate);
						 viewHolderm.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
					 }else{
						 viewHolderm.text_magazineitem_name.setText("");
						 viewHolderm.text_magazine_date.setText("");
						 viewHolderm.text_author_name.setText("");
					 }
				 }
				 break;
			case 1:
				System.out.println("二途--------------------");
				ViewHolderImage viewHolder;
				if (view == null) {
					viewHolder = new ViewHolderImage();
					view =View.inflate(context, R.layout.adapter_image_magazinearticleslist_new_child, null);
					viewHolder.image_magazinelist = (ImageView)view.findViewById(R.id.image_magazinelist);
					viewHolder.text_magazineitem_name = (TextView)view.findViewById(R.id.text_magazineitem_name);
					viewHolder.text_author_name = (TextView)view.findViewById(R.id.text_author_name);
					viewHolder.text_magazine_date = (TextView) view.findViewById(R.id.text_magazine_date);
					viewHolder.txt_art_support_count = (TextView) view.findViewById(R.id.txt_art_support_count);
	            view.setTag(viewHolder);
	             } else {
	            	 viewHolder = (ViewHolderImage) view.getTag();
	                 }
				  viewHolder.txt_art_support_count.setText(magazineArticleListInfo.get(position).getArt_support_count());
				 viewHolder.txt_art_support_count.setTextColor(Color.rgb(179,179,179));
				 viewHolder.text_magazineitem_name.setTextColor(Color.rgb(0,0,0));
				 viewHolder.text_magazine_date.setTextColor(Color.rgb(179,179,179));
				 viewHolder.text_author_name.setTextColor(Color.rgb(179,179,179));
				 // Same greying rule as the text row: without permission, positions at or past the
				 // free count get a grey title.
				 if(!permissions_num){
					 if(position>=free_magazine_article_num){
						 viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179,179,179));
						 viewHolder.text_magazine_date.setTextColor(Color.rgb(179,179,179));
						 viewHolder.text_author_name.setTextColor(Color.rgb(179,179,179));
					 }
				 }
				  if(magazineArticleListInfo.get(position).isPicked()){
				        viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
					    viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
					    viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
					  }else if(magazineArticleListInfo.get(position).isDynamic()){
						  viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
						  viewHolder.text_author_name.setText("");
						  viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
					}else{
				        viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				        // Unlike the text row, ordinary items here show their own pub date and
				        // skip the empty-title check.
				        viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				        viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
					   }
				  // Only the first image is shown; a null or empty list falls back to default_img.
				  if(null!=magazineArticleListInfo.get(position).getArticle_image_list()&&
						  magazineArticleListInfo.get(position).getArticle_image_list().size()>0){
					  // A switchPath of 0 loads the path through MyImageLoader with default_img as
					  // placeholder; any other value decodes a local file on the calling thread.
					  if(0==magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()){
						  MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(),
									  viewHolder.image_magazinelist,context,default_img);
					  }else{
						 // getLocalImage returns null when the file is absent or cannot be
						 // decoded.
						 Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						 viewHolder.image_magazinelist.setImageBitmap(bitmap);
					}
					}else{
						viewHolder.image_magazinelist.setImageResource(default_img);
					}
				break;
			case 2:
				System.out.println("三途--------------------");
				ViewHolderThreeIMage viewHoldert;
				if (view == null) {
					viewHoldert = new ViewHolderThreeIMage();
					view =View.inflate(context, R.layout.adapter_threeimage_magazinelist_new_child, null);
					viewHoldert.image_magazinethreetype_one = (ImageView)view.findViewById(R.id.image_magazinethreetype_one);
					viewHoldert.image_magazinethreetype_two = (ImageView)view.findViewById(R.id.image_magazinethreetype_two);
					viewHoldert.image_magazinethreetype_three = (ImageView)view.findViewById(R.id.image_magazinethreetype_three);
					viewHoldert.text_magazinelisttitle = (TextView) view.findViewById(R.id.text_magazinelisttitle);
					viewHoldert.txt_art_support_count = (TextView) view.findViewById(R.id.txt_art_support_count);
					view.setTag(viewHoldert);
				} else {
					viewHoldert = (ViewHolderThreeIMage) view.getTag();
				}
				// Three-image rows grey only the title, because they have no author or date
				// fields.
				viewHoldert.txt_art_support_count.setText(magazineArticleListInfo.get(position).getArt_support_count());
				viewHoldert.txt_art_support_count.setTextColor(Color.rgb(179,179,179));
				 viewHoldert.text_magazinelisttitle.setTextColor(Color.rgb(0,0,0));
				 if(!permissions_num){
					 System.out.println("free_magazine_article_num"+free_magazine_article_num);
					 System.out.println("-----------position-->>>"+position);
					 System.out.println("-----------free_magazine_article_num-->>>"+free_magazine_article_num);
					 if(position>=free_magazine_article_num){
						 viewHoldert.text_magazinelisttitle.setTextColor(Color.rgb(179,179,179));
					 }
				 }
				// The title is always set; only its colour depends on the free count.
				viewHoldert.text_magazinelisttitle.setText(magazineArticleListInfo.get(position).getTitle());
				// Slots are filled according to how many images the item has; for one to three
				// images, the first image's switchPath decides remote or local loading for all of
				// them.
				if(null!=magazineArticleListInfo.get(position).getArticle_image_list()){
					System.out.println("三途" + magazineArticleListInfo.get(position).getArticle_image_list().size());
					switch (magazineArticleListInfo.get(position).getArticle_image_list().size()) {
						// An empty list sets every slot, and it uses
						// R.drawable.default_img rather than the default_img field.
						case 0:
							viewHoldert.image_magazinethreetype_one.setImageResource(R.drawable.default_img);
							viewHoldert.image_magazinethreetype_two.setImageResource(R.drawable.default_img);
							viewHoldert.image_magazinethreetype_three.setImageResource(R.drawable.default_img);
							break;
						// A single image is repeated in all three slots, by either loading path.
						case 1:
							if(0==magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()){
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(0)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_one,context,default_img);
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(0)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_two,context,default_img);
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(0)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_three,context,default_img);
							}else{
								 // One local decode is shared by all three slots.
								 Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
								 viewHoldert.image_magazinethreetype_three.setImageBitmap(bitmap);
								 viewHoldert.image_magazinethreetype_two.setImageBitmap(bitmap);
								 viewHoldert.image_magazinethreetype_one.setImageBitmap(bitmap);
							}
							break;
						case 2:
							// With two images, the remote path puts image 0 in slots one and three
							// and image 1 in slot two. The local path uses the same layout.
							if(0==magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()){
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(0)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_one,context,default_img);
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(1)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_two,context,default_img);
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(0)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_three,context,default_img);
							}else{
								 Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
								 Bitmap bitmaptwo = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
								 viewHoldert.image_magazinethreetype_three.setImageBitmap(bitmap);
								 viewHoldert.image_magazinethreetype_two.setImageBitmap(bitmaptwo);
								 viewHoldert.image_magazinethreetype_one.setImageBitmap(bitmap);
							}
							break;
						// Remote loading puts images 0, 1 and 2 in slots one, two and three; the
						// local branch reverses them, with image 2 in slot one and image 0 in slot
						// three.
						case 3:
							if(0==magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()){
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(0)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_one,context,default_img);
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(1)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_two,context,default_img);
								MyImageLoader.loadBitmap(
										magazineArticleListInfo.get(position).getArticle_image_list().get(2)
										.getArticle_image_path(),viewHoldert.image_magazinethreetype_three,context,default_img);
							}else{
								 Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
								 Bitmap bitmaptwo = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
								 Bitmap bitmapthree = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
								 viewHoldert.image_magazinethreetype_three.setImageBitmap(bitmap);
								 viewHoldert.image_magazinethreetype_two.setImageBitmap(bitmaptwo);
								 viewHoldert.image_magazinethreetype_one.setImageBitmap(bitmapthree);
							}
							break;
						// With more than three images, the first three always go through
						// MyImageLoader, whatever switchPath says.
						default:
							MyImageLoader.loadBitmap(
									magazineArticleListInfo.get(position).getArticle_image_list().get(0)
									.getArticle_image_path(),viewHoldert.image_magazinethreetype_one,context,default_img);
							MyImageLoader.loadBitmap(
									magazineArticleListInfo.get(position).getArticle_image_list().get(1)
									.getArticle_image_path(),viewHoldert.image_magazinethreetype_two,context,default_img);
							MyImageLoader.loadBitmap(
									magazineArticleListInfo.get(position).getArticle_image_list().get(2)
									.getArticle_image_path(),viewHoldert.image_magazinethreetype_three,context,default_img);
							break;
						}
				}
				break;
			// Page-name header rows have no colours, images or free-count check.
			case 3:
				ViewHolderPageName viewHolderpagename;
				if (view == null) {
					viewHolderpagename = new ViewHolderPageName();
					view =View.inflate(context, R.layout.adapter_pagename, null);
					viewHolderpagename.pagename = (TextView)view.findViewById(R.id.text_page_name);
				 
		            view.setTag(viewHolderpagename);
		             } else {
		            	 viewHolderpagename = (ViewHolderPageName) view.getTag();
		                 }
				// The header text comes from the item's page name.
				viewHolderpagename.pagename.setText(magazineArticleListInfo.get(position).getPage_name());
			// Case 3 runs on into default, which only breaks.
			default:
			
				
				break;
		
			}


		return view;
	}
	
	/**
	 * Decodes an image file into a full-size bitmap. Returns null when the file does not exist,
	 * when decoding fails, or when any exception is thrown, for example for a null path.
	 */
	private Bitmap getLocalImage(String filepath){
		Bitmap bitmap = null;
		try {
			File file = new File(filepath);
			// Checking existence first skips the decode for a missing path.
			if (file.exists()) {
				  bitmap = BitmapFactory.decodeFile(filepath);//得到的位图
			}
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	
		/**
		 * Replaces the whole list reference rather than appending to it, then redraws every row.
		 */
		public void add(List<MagazineArticleListInfo> info){
			this.magazineArticleListInfo = info;
			notifyDataSetChanged();
		}
		/**
		 * Changes one item's support count in place and redraws; the position indexes the current
		 * list and must be in range.
		 */
		public void updateSupportCount(int position,String art_support_count){
			System.out.println(">>>>>>>>>>>>"+position);
			System.out.println(">>>>>>>>>>>>"+art_support_count);
			// The new count appears on the next getView for that row, because every row type sets
			// txt_art_support_count on each bind.
			magazineArticleListInfo.get(position).setArt_support_count(art_support_count);
			notifyDataSetChanged();
		}
	
	
}
