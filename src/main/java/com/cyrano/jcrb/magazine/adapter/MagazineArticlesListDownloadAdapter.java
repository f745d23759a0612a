/*
 * Binds a list of magazine articles to list rows using three layouts, chosen per item by its type:
 * a text-only row (type 0), a row with one image (type 1), and a row with a title and three images
 * (type 2). getView asks getItemViewType for the item's type and reuses the recycled row and the
 * holder stored in its tag. It then sets the text, greys rows at or past the free-article count,
 * and fills images either through MyImageLoader or by decoding a local file, as the first image's
 * switch flag says. The article list is shared state, which add replaces wholesale before asking
 * for a redraw.
 */
package com.cyrano.jcrb.magazine.adapter;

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
import android.widget.TextView;

import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;

/**
 * Each row is rebuilt from the list entry at its position, so the adapter keeps no per-row state
 * beyond the holders stored in view tags.
 */
public class MagazineArticlesListDownloadAdapter extends BaseAdapter {

	
	/**
	 * Backs every count, item lookup and bind, so it must not be null when the list view asks for
	 * the count.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = null;
	private Context context = null;
	private String magazineName = null;
	private String magazineDate = null;
	
	/**
	 * Rows whose position is at or past this count are drawn in grey; zero turns the greying off
	 * entirely.
	 */
	private int free_magazine_article_num = 0;
	/**
	 * Drawable resource shown when an article has no image, and passed to MyImageLoader as its
	 * fallback.
	 */
	private int default_img = 0;
	private LayoutInflater inflater;
	
	
	/**
	 * magazineDate fills the date slot of unpicked text rows; the free count and the fallback
	 * drawable chosen by isNews stay fixed for the adapter's lifetime.
	 */
	public MagazineArticlesListDownloadAdapter(Context context,List<MagazineArticleListInfo> magazineArticleListInfo,String magazineName,String magazineDate,int free_magazine_article_num,boolean isNews){
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName = magazineName;
		this.magazineDate = magazineDate;
		this.free_magazine_article_num = free_magazine_article_num;
		if(isNews){
			this.default_img = R.drawable.bookmark_error;
		}else{
			this.default_img = R.drawable.default_img;
		}
	}
	@Override
	public int getCount() {
		return magazineArticleListInfo.size();
	}
	
	/**
	 * The row type comes straight from the item, so each item's type must lie in 0 to 2 to fit
	 * getViewTypeCount; positions outside the list defer to the base class.
	 */
	@Override
	public int getItemViewType(int position) {
		if(magazineArticleListInfo != null && position <  magazineArticleListInfo.size()){
			return magazineArticleListInfo.get(position).getType();
		}
		return super.getItemViewType(position);
	}
	/**
	 * ListView keeps one recycle pool per type, so this count must cover every value getType
	 * returns.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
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
		// Recycled views arrive only from the pool for this same type, which is why each case can
		// cast the tag to its own holder class.
		int type = getItemViewType(position);
		
		
		System.out.println(position + "---------------------------------" + "type" + type);
		
	// If the type matches no case, the switch does nothing and convertView is returned exactly as
	// passed in.
	switch (type) {
	//第零種情況，一般的雜誌列表界面，即沒有圖片的情況
	case 0:
		ViewHolder viewHolder = null;
		// On first use of a row, inflate the text layout and cache its three text views in a
		// holder on the tag, so later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_agazinearticleslist,null);
			viewHolder.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
			viewHolder.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
			viewHolder.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
			
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Colours are reset on every bind because a recycled row may still carry the grey of a row
		// past the free count.
		viewHolder.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
		viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
		viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
		
		System.out.println("position1" + position);
		// With a free count of 3, positions 0 to 2 keep a black title and position 3 onward turns
		// grey; the date and author are grey in both cases.
		if (free_magazine_article_num != 0) {
			
			if (position >= free_magazine_article_num) {
				viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
				viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
			}
		}
		System.out.println("free_magazine_article_num" + free_magazine_article_num);
		// A picked article shows its own volume and item name in the date and author slots;
		// otherwise those slots show the magazine date given to the constructor and the article's
		// author.
		if (magazineArticleListInfo.get(position).isPicked()) {
			viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());
			viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
			viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
		} else {
			viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
			viewHolder.text_magazine_date.setText(magazineDate);
			viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
		}
		
		break;
		
	//第一種情況，顯示的是一張圖片  
	case 1:
		ViewHolderImage viewHolderImage = null;

		// Same inflate-and-cache step as the text row, with the image view added to the holder.
		if (convertView == null) {
			viewHolderImage = new ViewHolderImage();
			convertView = View.inflate(context, R.layout.adapter_image_magazinearticleslist,
					null);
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
		
		// Colour reset and greying follow the same free-count rule as the text row.
		viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(0,
				0, 0));
		viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179,
				179, 179));
		viewHolderImage.text_author_name.setTextColor(Color.rgb(179,
				179, 179));
		
		if (free_magazine_article_num != 0) {
			if (position >= free_magazine_article_num) {
				viewHolderImage.text_magazineitem_name
						.setTextColor(Color.rgb(179, 179, 179));
				viewHolderImage.text_magazine_date
						.setTextColor(Color.rgb(179, 179, 179));
				viewHolderImage.text_author_name
						.setTextColor(Color.rgb(179, 179, 179));
	
			}
		}
		
		if (magazineArticleListInfo.get(position).isPicked()) {
			viewHolderImage.text_magazine_date
					.setText(magazineArticleListInfo
							.get(position).getItem_volume());
			viewHolderImage.text_author_name
					.setText(magazineArticleListInfo
							.get(position).getItem_name());
			viewHolderImage.text_magazineitem_name
					.setText(magazineArticleListInfo
							.get(position).getTitle());
		} else {
			// Unlike the text row, an unpicked image row shows the item volume in the date slot
			// rather than the magazine date.
			viewHolderImage.text_magazineitem_name
					.setText(magazineArticleListInfo
							.get(position).getTitle());
			viewHolderImage.text_magazine_date
					.setText(magazineArticleListInfo
							.get(position).getItem_volume());
			viewHolderImage.text_author_name
					.setText(magazineArticleListInfo
							.get(position).getAuthor());
		}
		
		// Only the first image is shown; a null or empty image list falls back to the default
		// drawable, which also replaces any image left on a recycled row.
		if(magazineArticleListInfo.get(position).getArticle_image_list() != null && magazineArticleListInfo.get(position).getArticle_image_list().size() > 0){
			// A switch flag of 0 hands the path to MyImageLoader with the default drawable as
			// fallback; any other value treats the path as a local file and decodes it here, on
			// the thread running getView.
			if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
				MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderImage.image_magazinelist, context, default_img);
			}else{
				// getLocalImage may return null, and setting a null bitmap leaves the image view
				// empty.
				Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
				viewHolderImage.image_magazinelist.setImageBitmap(bitmap);
			}
		}else{
			viewHolderImage.image_magazinelist.setImageResource(default_img);
		}
		
		break;

		//第二種情況，顯示的是三張圖片
	case 2:
		System.out.println("\u4e09\u9014--------------------");
		ViewHolderThreeIMage viewHolderThreeImage = null;

		// The three-image row holds one title and three image views, with no author or date.
		if (convertView == null) {
			viewHolderThreeImage = new ViewHolderThreeIMage();
			convertView = View.inflate(context,
					R.layout.adapter_threeimage_magazinelist, null);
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
			viewHolderThreeImage = (ViewHolderThreeIMage) convertView.getTag();
		}
		
		// Only the title colour is reset and greyed, under the same free-count rule.
		viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(0, 0,0));
		
		if (free_magazine_article_num != 0) {
			System.out.println("free_magazine_article_num" + free_magazine_article_num);
			System.out.println("-----------position-->>>" + position);
			System.out.println("-----------free_magazine_article_num-->>>"+ free_magazine_article_num);
			if (position >= free_magazine_article_num) {
				viewHolderThreeImage.text_magazinelisttitle
						.setTextColor(Color.rgb(179, 179, 179));
			}
		}
		viewHolderThreeImage.text_magazinelisttitle.setText(magazineArticleListInfo.get(position).getTitle());
		//顯示三張圖片
		if(magazineArticleListInfo.get(position).getArticle_image_list() != null){
			System.out.println("\u4e09\u9014" + magazineArticleListInfo.get(position).getArticle_image_list().size());
			// Slots are filled by image count: 0 gives three default drawables, 1 repeats the
			// single image, 2 and 3 use what there is, and larger lists use the first three; a
			// null list leaves the image views as they were.
			switch (magazineArticleListInfo.get(position).getArticle_image_list().size()) {
			/**當list裡面為空的時候，默認圖片*/
				case 0:
					viewHolderThreeImage.image_magazinethreetype_one.setImageResource(default_img);
					viewHolderThreeImage.image_magazinethreetype_two.setImageResource(default_img);
					viewHolderThreeImage.image_magazinethreetype_three.setImageResource(default_img);
					break;
					//當list的size為一的時候，那麼三張照片都是用同一張照片
				case 1:
					// As in the one-image row, only the first image's switch flag decides remote
					// or local loading for all three slots.
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, default_img);
					}else{
						//雜誌訂閱存在本地
						Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						// One decoded bitmap is shared by all three image views.
						viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap);
						viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap);
						viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap);
					}
					break;
					
				case 2:
					// With two images, slots one and three both show the first image and slot two
					// shows the second.
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, default_img);
					}else{
						//雜誌訂閱存在本地
						Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						// In the local branch the first image goes to slot three and the second to
						// slot two, and slot one also gets the first.
						viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap1);
						viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap2);
						viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap1);
					}
					break;
				// In the remote branch images 0, 1 and 2 go into slots one, two and three.
				case 3:
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, default_img);
					}else{
						//雜誌訂閱存在本地
						Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						Bitmap bitmap3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
						// In the local branch the order is reversed: image 0 goes to slot three
						// and image 2 to slot one.
						viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap1);
						viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap2);
						viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap3);
					}
					break;
					//當list的數量大於三的時候，顯示list前三張
				default:
					// This case is reached only with four or more images, so the check always
					// passes and indices 0 to 2 exist; images past the third are ignored.
					if(magazineArticleListInfo.get(position).getArticle_image_list().size() > 0){
						if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
							MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_one, context, default_img);
							MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_two, context, default_img);
							MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), viewHolderThreeImage.image_magazinethreetype_three, context, default_img);
						}else{
							//雜誌訂閱存在本地
							Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							Bitmap bitmap3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
							viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap1);
							viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap2);
							viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap3);
						}
					}
					
					break;
			}
		}
		break;
	}
		return convertView;
	}
	
	
	/**
	 * Returns the decoded bitmap, or null when the file does not exist, cannot be decoded, or any
	 * exception is thrown, since the catch discards it.
	 */
	private Bitmap getLocalImage(String path){
		Bitmap bitmap = null;
		try{
			File file = new File(path);
			if(file.exists()){
				bitmap = BitmapFactory.decodeFile(path);
			}
		}catch(Exception e){
			
		}
		return bitmap;
	}
	
	
	
	/**
	 * Replaces the backing list rather than appending to it, then notifyDataSetChanged makes the
	 * list view call getCount and getView again.
	 */
	public void add(List<MagazineArticleListInfo> magazineArticleListInfo) {
		this.magazineArticleListInfo = magazineArticleListInfo;
		notifyDataSetChanged();
	}
	/**
	 * Holder for the text-only row; its image field stays null because that layout's image view is
	 * never looked up.
	 */
	class ViewHolder {
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
	}

	class ViewHolderImage {
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
	}

	/**
	 * Holder for the three-image row, cached in the row's tag.
	 */
	class ViewHolderThreeIMage {
		ImageView image_magazinethreetype_one = null;
		ImageView image_magazinethreetype_two = null;
		ImageView image_magazinethreetype_three = null;
		TextView text_magazinelisttitle = null;
	}

}
