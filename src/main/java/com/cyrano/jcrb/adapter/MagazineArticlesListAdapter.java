/*
 * Binds a list of magazine article records to rows of four layouts: plain text, text with one
 * image, a three-image strip, and a page-name header. Each item's getType() value picks the layout
 * through getItemViewType, and getView inflates or recycles that layout through a matching holder
 * class. When the reader lacks permission, rows at or past the free-article count are greyed.
 * Images come from MyImageLoader or, when the first image's switchPath is non-zero, from a file
 * decoded by getLocalImage.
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
 * 
 * 类描述：杂志文章列表适配器
 * 
 *
 */
public class MagazineArticlesListAdapter extends BaseAdapter {

	/**
	 * Backing list that every adapter method reads; getCount dereferences it directly, so it must
	 * be non-null before the list view asks for rows.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = null;
	private Context context = null;
	/**
	 * Stored from the constructor; getView does not read this value.
	 */
	private String magazineName = null;
	/**
	 * Shown as the date line for plain-text rows that are neither picked nor dynamic.
	 */
	private String magazineDate = null;
	private LayoutInflater inflater;
	/**
	 * Zero-based positions below this count keep normal colours; with a value of 3, positions 0 to
	 * 2 stay black and 3 onward are greyed.
	 */
	private int free_magazine_article_num =0;
	/**
	 * When true, the free-count check is skipped and every row keeps its normal colours.
	 */
	private boolean permissions_num =false;	
	/**
	 * Fallback drawable id passed to MyImageLoader and used for image rows that have no pictures;
	 * the constructor's isNews flag chooses it.
	 */
	private int default_img=0;
	
	
	public MagazineArticlesListAdapter(Context context,
			List<MagazineArticleListInfo> magazineArticleListInfo,
			String magazineName, String magazineDate,int free_magazine_article_num,boolean permissions_num,boolean isNews) {
		
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName = magazineName;
		this.magazineDate = magazineDate;
		this.free_magazine_article_num = free_magazine_article_num;
		this.permissions_num = permissions_num;

		// isNews only affects this choice: bookmark_error for news lists, default_img otherwise.
		if(isNews){
			default_img=R.drawable.bookmark_error;
		}else{
			default_img=R.drawable.default_img;
		}
	}

	/**
	 * Replaces the whole list rather than appending to it, then notifies so the list view
	 * re-queries count, types and rows.
	 */
	public void add(List<MagazineArticleListInfo> list){
		
		this.magazineArticleListInfo = list;
		MagazineArticlesListAdapter.this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Throws if the list is null.
		return magazineArticleListInfo.size();
	}
	@Override
	public int getItemViewType(int position){
		// Guards against a null list or an out-of-range position, falling back to BaseAdapter's
		// type 0 in those cases.
		if (magazineArticleListInfo != null && position < magazineArticleListInfo.size()) {
            // Returned unchecked, so item types must be 0 to 3 to stay within getViewTypeCount and
            // match a switch case in getView.
            return magazineArticleListInfo.get(position).getType();
        } else {
            return super.getItemViewType(position);
        }
	}
	
	@Override
	public int getViewTypeCount() {
        // Must match the four layouts getView can build, so recycled views are only handed back to
        // rows of the same type.
        return 4;
    }
	
	@Override
	public Object getItem(int arg0) {
		return magazineArticleListInfo.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids are not stable when add swaps in a different
		// list.
		return arg0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// The type selects the case below, and the recycled convertView is guaranteed by the
		// adapter framework to be of this same type, which makes the getTag casts valid.
		int type = getItemViewType(position);
		System.out.println(position+"---------------------------------"+"type"+type);
		switch (type) {
		case 0:
			ViewHolder viewHolder = null;
			// A fresh row is inflated once and its child views are cached in a holder tag;
			// recycled rows reuse that holder instead of calling findViewById again.
			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = View.inflate(context, R.layout.adapter_agazinearticleslist, null);

				viewHolder.text_magazineitem_name = (TextView) convertView
						.findViewById(R.id.text_magazineitem_name);
				viewHolder.text_author_name = (TextView) convertView
						.findViewById(R.id.text_author_name);
				viewHolder.text_magazine_date = (TextView) convertView
						.findViewById(R.id.text_magazine_date);
				viewHolder.rela_list = (RelativeLayout) convertView
						.findViewById(R.id.rela_list);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			

			// Colours are reset on every bind because recycled rows may still carry grey text from
			// a locked row.
			viewHolder.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
			viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
			viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
			System.out.println("position1"+position);
			
			// Greys a row only when the reader lacks permission and the position is at or past the
			// free count; with a count of 2, position 2 is the first grey row.
			if(!permissions_num&&free_magazine_article_num<=position){
				
				viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
				viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				
				
				

			}
			
			System.out.println("free_magazine_article_num"+free_magazine_article_num);
			
			
			
			// Picked items show their publish date and item name and skip the remaining branches
			// through the break.
			if(magazineArticleListInfo.get(position).isPicked()){
				viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
				viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				break;
			}
			
			// Dynamic items use the add time and an empty author line, so a recycled row does not
			// keep a previous author.
			if(magazineArticleListInfo.get(position).isDynamic()){
				viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
				viewHolder.text_author_name.setText("");
				viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				break;
			}
			
			// Because the equals call runs first, a null title passes it, and the null test that
			// follows sends such rows to the blank branch.
			if(!"".equals(magazineArticleListInfo.get(position).getTitle())&&magazineArticleListInfo.get(position).getTitle()!=null){
				viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				// Ordinary rows show the magazine-wide date given to the constructor rather than a
				// per-article date.
				viewHolder.text_magazine_date.setText(magazineDate);
				viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
			}else{
				// Every text view is cleared so a recycled row shows nothing stale for an item
				// without a title.
				viewHolder.text_magazineitem_name.setText("");
				viewHolder.text_magazine_date.setText("");
				viewHolder.text_author_name.setText("");
			}
			

			
			
			break;
		case 1:
			ViewHolderImage viewHolderImage = null;
			System.out.println("二途--------------------");
			if (convertView == null) {
				viewHolderImage = new ViewHolderImage();

				convertView = View
						.inflate(context, R.layout.adapter_image_magazinearticleslist, null);

				viewHolderImage.image_magazinelist = (ImageView) convertView
						.findViewById(R.id.image_magazinelist);
				viewHolderImage.text_magazineitem_name = (TextView) convertView
						.findViewById(R.id.text_magazineitem_name);
				viewHolderImage.text_author_name = (TextView) convertView
						.findViewById(R.id.text_author_name);
				viewHolderImage.text_magazine_date = (TextView) convertView
						.findViewById(R.id.text_magazine_date);
				
				convertView.setTag(viewHolderImage);
			} else {
				viewHolderImage = (ViewHolderImage) convertView.getTag();
			}
			viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
			viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
			viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
			
			
			// Same permission rule as the plain-text rows, applied to this layout's three text
			// views.
			if(!permissions_num&&free_magazine_article_num<=position){
				
				viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
				viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));

			}
			
			if(magazineArticleListInfo.get(position).isPicked()){
				viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
				viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			}else if(magazineArticleListInfo.get(position).isDynamic()){
				viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getAdd_time());
				viewHolderImage.text_author_name.setText("");
				viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			}else{
				viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
				viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getPub_date());
				viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
			}
			

			
			// Only the first image is shown in this layout; an item with no image list or an empty
			// one shows the fallback drawable.
			if (magazineArticleListInfo.get(position).getArticle_image_list()!= null && magazineArticleListInfo.get(position).getArticle_image_list().size() > 0) {
				// A switchPath of 0 routes the path through MyImageLoader; any other value reads
				// it as a local file.
				if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()==0)
				{
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(),
						viewHolderImage.image_magazinelist, context,default_img);
				}else
				{
					// A missing or unreadable file yields null, which clears the image view.
					Bitmap bitmap=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
					viewHolderImage.image_magazinelist.setImageBitmap(bitmap);
				}
					}else{
						viewHolderImage.image_magazinelist.setImageResource(default_img);
					}
			break;
		case 2:
			ViewHolderThreeIMage viewHolderThreeImage = null;
			System.out.println("三途--------------------");
			if (convertView == null) {
				viewHolderThreeImage = new ViewHolderThreeIMage();
				convertView = View
						.inflate(context, R.layout.adapter_threeimage_magazinelist, null);

				viewHolderThreeImage.image_magazinethreetype_one = (ImageView) convertView
						.findViewById(R.id.image_magazinethreetype_one);
				viewHolderThreeImage.image_magazinethreetype_two = (ImageView) convertView
						.findViewById(R.id.image_magazinethreetype_two);
				viewHolderThreeImage.image_magazinethreetype_three = (ImageView) convertView
						.findViewById(R.id.image_magazinethreetype_three);
				viewHolderThreeImage.text_magazinelisttitle = (TextView) convertView
						.findViewById(R.id.text_magazinelisttitle);
				
				convertView.setTag(viewHolderThreeImage);
			} else {
				viewHolderThreeImage = (ViewHolderThreeIMage) convertView
						.getTag();
			}
			viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(0, 0, 0));
			// Only the title is greyed in this layout, again for positions at or past the free
			// count when permission is absent.
			if(!permissions_num){
				
				System.out.println("free_magazine_article_num"+free_magazine_article_num);
				System.out.println("-----------position-->>>"+position);
				System.out.println("-----------free_magazine_article_num-->>>"+free_magazine_article_num);
			if(position>=free_magazine_article_num){
				viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(179, 179, 179));;	
			}
			}
			viewHolderThreeImage.text_magazinelisttitle
					.setText(magazineArticleListInfo.get(position).getTitle());
			
			// All three slots are cleared first so a recycled row never shows images from its
			// previous item; if the image list is null they stay empty.
			viewHolderThreeImage.image_magazinethreetype_one.setImageDrawable(null);
			viewHolderThreeImage.image_magazinethreetype_two.setImageDrawable(null);
			viewHolderThreeImage.image_magazinethreetype_three.setImageDrawable(null);
			if (magazineArticleListInfo.get(position).getArticle_image_list() != null) {
				System.out.println("三途"+magazineArticleListInfo.get(position).getArticle_image_list().size());
				// The image count decides how the three slots are filled, and in every case only
				// image 0's switchPath picks between loader and local file.
				switch (magazineArticleListInfo.get(position)
						.getArticle_image_list().size()) {
				case 0:
					// An empty list puts the fixed default_img drawable into slot one only, not
					// the constructor-chosen fallback, and leaves the other two slots blank.
					viewHolderThreeImage.image_magazinethreetype_one
							.setImageResource(R.drawable.default_img);
					break;
				case 1:
					// A single image is repeated in all three slots.
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()==0)
					{
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_one,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_two,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_three,
							context,default_img);
					}else
					{
						Bitmap bitmap=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap);
						viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap);
						viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap);
					}
					break;
				case 2:
					// Two images fill slots one, two and three with images 0, 1 and 0.
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()==0)
					{
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_one,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(1).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_two,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_three,
							context,default_img);
					}else
					{
						// Local case: the same layout, image 0 in slots one and three and image 1
						// in slot two.
						Bitmap bitmap=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap1=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap);
						viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap1);
						viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap);
					}
					break;
				
				
				
				case 3:
					// With exactly three images the loader path maps images 0, 1, 2 to slots one,
					// two, three.
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath()==0)
					{
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_one,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(1).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_two,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(2).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_three,
							context,default_img);
			}else
			{
				// The local path fills the slots in reverse: slot three gets image 0, slot two
				// image 1 and slot one image 2.
				Bitmap bitmap=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
				Bitmap bitmap1=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
				Bitmap bitmap2=	getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
				viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap);
				viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap1);
				viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap2);
			}
					
					break;
				default:
					// More than three images shows only the first three, always through
					// MyImageLoader, whatever switchPath holds.
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(0).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_one,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(1).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_two,
							context,default_img);
					MyImageLoader.loadBitmap(magazineArticleListInfo.get(position)
							.getArticle_image_list().get(2).getArticle_image_path(),
							viewHolderThreeImage.image_magazinethreetype_three,
							context,default_img);
			
					break;
				}
				
			}
			break;
		case 3:
			ViewHolderPageName viewHolderpagename=null;
			if (convertView == null) {
				viewHolderpagename = new ViewHolderPageName();
				convertView = View
						.inflate(context, R.layout.adapter_pagename, null);
				viewHolderpagename.pagename=(TextView) convertView.findViewById(R.id.text_page_name);
				convertView.setTag(viewHolderpagename);
			} else {
				viewHolderpagename = (ViewHolderPageName) convertView
						.getTag();
			}
			
			// Header rows show only the item's page name.
			viewHolderpagename.pagename.setText(magazineArticleListInfo.get(position).getPage_name());
			break;

		default:
			break;
		}
		
		return convertView;
	}
	
	/**
	 * Decodes a file path into a full-size bitmap, returning null when the file does not exist or
	 * decoding throws.
	 */
	private Bitmap getLocalImage(String path) {
		Bitmap bitmap = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(path);
			}
		} catch (Exception e) {
		}
		return bitmap;

	}
	
	
	/**
	 * Holder for the plain-text layout; image_magazinelist is never looked up for that layout and
	 * stays null.
	 */
	class ViewHolder {
		RelativeLayout rela_list=null;
		ImageView image_magazinelist=null;
		TextView text_magazineitem_name=null;
		TextView text_author_name=null;
		TextView text_magazine_date=null;
	}

	/**
	 * Caches the views of the single-image layout between binds.
	 */
	class ViewHolderImage {
		ImageView image_magazinelist=null;
		TextView text_magazineitem_name=null;
		TextView text_author_name=null;
		TextView text_magazine_date=null;
	}

	/**
	 * Caches the three image slots and title of the three-image layout.
	 */
	class ViewHolderThreeIMage {
		ImageView image_magazinethreetype_one=null;;
		ImageView image_magazinethreetype_two=null;;
		ImageView image_magazinethreetype_three=null;;
		TextView text_magazinelisttitle=null;;
	}
	
	/**
	 * Caches the header text view of the page-name layout.
	 */
	class ViewHolderPageName{

		TextView pagename=null;
	}

}
