/*
 * Feeds a ListView of collected magazine articles, building each row as one of three custom item
 * views chosen by the article's getType(): text only, one image, or three images. getView reuses
 * convertView when it gets one, then fills it with title, author and the shared magazineDate. It
 * sets the row's checked state from mSelectMap, a position-to-Boolean map kept by reference from
 * the caller, so changes the caller makes there show on the next redraw. Images are loaded through
 * BitmapUtils by path or, when the first image's getSwitchPath() is not 0, decoded from a local
 * file by getLocalImage.
 */
package com.cyrano.jcrb.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MyCollectionListAdapter extends BaseAdapter {

	/**
	 * Row data indexed by list position; getCount, getItem and getView all read it by that index.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = null;
	private LayoutInflater inflater;
	private Context context = null;
	private String magazineName = null;
	private String magazineDate = null;
	
	private BitmapUtils bitmapUtils = null;
	private int free_magazine_article_num = 0;
	/**
	 * Keys are row positions; getView treats a missing key as unchecked.
	 */
	private Map<Integer, Boolean> mSelectMap = null;
	
	public MyCollectionListAdapter(Context context, List<MagazineArticleListInfo> magazineArticleListInfo, String magazineName, String magazineDate, int free_magazine_article_num, Map<Integer, Boolean> mSelectMap) {
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName = magazineName;
		this.magazineDate = magazineDate;
		this.bitmapUtils = new BitmapUtils(context);
		this.free_magazine_article_num = free_magazine_article_num;
		this.mSelectMap = mSelectMap;
	}

	@Override
	public int getCount() {
		return magazineArticleListInfo.size();
	}
	
	@Override
	   public int getItemViewType(int position) {

	      // When the list is null or the position is past its end, BaseAdapter's default type 0 is
	      // returned, which selects the text-only row.
	      if(magazineArticleListInfo!=null && position< magazineArticleListInfo.size()){

	    			    // ListView passes getView only a convertView built for the same type, so
	    			    // the casts in getView depend on types 0, 1 and 2 matching the three item
	    			    // classes.
	    			    return magazineArticleListInfo.get(position).getType();
	      }

	      return super.getItemViewType(position);
	   }

	@Override
	   public int getViewTypeCount() {

	        // One for each item view class; ListView expects every value from getItemViewType to
	        // lie in 0 to 2.
	        return 3;
	   }

	@Override
	public Object getItem(int position) {
		return magazineArticleListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so an id follows the row's place in the list, not the
		// article.
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The type picks a branch below; a type outside 0 to 2 matches none, and convertView is
		// returned as it came in.
		int type = getItemViewType(position);
		MyCollectionListItemText mMyCollectionListItemText = null;
		MyCollectionListItemImage mMyCollectionListItemImage = null;
		MyCollectionListItemThreeImage mMyCollectionListItemThreeImage = null;
		
		System.out.println(position+"---------------------------------type"+type);
		
		if(type == 0){
			if (convertView == null) {
				// A new row is built only when there is no view to recycle; otherwise the recycled
				// view is cast to this branch's class.
				mMyCollectionListItemText = new MyCollectionListItemText(context);
				convertView = mMyCollectionListItemText;
				// List rows need AbsListView.LayoutParams; MATCH_PARENT lets the row take the
				// list's width.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

			}else{
				mMyCollectionListItemText = (MyCollectionListItemText)convertView;
			}
			// Unboxing the map value directly would throw for a position with no entry, so the
			// null check turns that case into unchecked.
			mMyCollectionListItemText.setChecked(mSelectMap.get(position) == null ? false : mSelectMap.get(position));
			mMyCollectionListItemText.setText_magazineitem_nameColor(Color.rgb(0, 0, 0));
			mMyCollectionListItemText.setText_magazine_dateColor(Color.rgb(179, 179, 179));
			mMyCollectionListItemText.setText_author_nameColor(Color.rgb(179, 179, 179)); 
			
			System.out.println("free_magazine_article_num"+free_magazine_article_num);
			
			mMyCollectionListItemText.setText_magazineitem_name((magazineArticleListInfo.get(position)).getTitle());
			// Every row shows the single magazineDate passed to the constructor, not a date of its
			// own.
			mMyCollectionListItemText.setText_magazine_date(magazineDate);
			mMyCollectionListItemText.setText_author_name((magazineArticleListInfo.get(position)).getAuthor());
			
		}else if(type == 1){
			if (convertView == null) {
				mMyCollectionListItemImage = new MyCollectionListItemImage(context);
				convertView = mMyCollectionListItemImage;
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

			}else{
				mMyCollectionListItemImage = (MyCollectionListItemImage)convertView;
			}
			mMyCollectionListItemImage.setChecked(mSelectMap.get(position) == null ? false : mSelectMap.get(position));
			mMyCollectionListItemImage.setText_magazineitem_nameColor(Color.rgb(0, 0, 0));
			mMyCollectionListItemImage.setText_magazine_dateColor(Color.rgb(179, 179, 179));
			mMyCollectionListItemImage.setText_author_nameColor(Color.rgb(179, 179, 179)); 
			
			System.out.println("free_magazine_article_num"+free_magazine_article_num);
			
			mMyCollectionListItemImage.setText_magazineitem_name((magazineArticleListInfo.get(position)).getTitle());
			mMyCollectionListItemImage.setText_magazine_date(magazineDate);
			mMyCollectionListItemImage.setText_author_name((magazineArticleListInfo.get(position)).getAuthor());
			
			// The placeholders are configured before loading, so default_img shows while a path
			// loads and again if it fails.
			bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
			
			Bitmap bitmap = null;
			// Only the first image is shown. When the image list is null or empty, the image view
			// is cleared.
			if((magazineArticleListInfo.get(position)).getArticle_image_list() != null && (magazineArticleListInfo.get(position)).getArticle_image_list().size() > 0 ){
				// A switch path of 0 sends the path to BitmapUtils; any other value treats it as a
				// local file and decodes it here, on the calling thread.
				if((magazineArticleListInfo.get(position)).getArticle_image_list().get(0).getSwitchPath() == 0){
					mMyCollectionListItemImage.setImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
				}else{
					bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
					// A missing or undecodable file gives a null bitmap, which clears the image
					// view.
					mMyCollectionListItemImage.setBitmap(bitmap);
				}
			}else{
				// Clears any image left over from the row this view showed before it was recycled.
				mMyCollectionListItemImage.setBitmap(null);
			}
			
		}else if(type == 2){
			if (convertView == null) {
				mMyCollectionListItemThreeImage = new MyCollectionListItemThreeImage(context);
				convertView = mMyCollectionListItemThreeImage;
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

			}else{
				mMyCollectionListItemThreeImage = (MyCollectionListItemThreeImage)convertView;
			}
			mMyCollectionListItemThreeImage.setChecked(mSelectMap.get(position) == null ? false : mSelectMap.get(position));
			mMyCollectionListItemThreeImage.setTitleColor(Color.rgb(0, 0, 0));
			
			System.out.println("free_magazine_article_num"+free_magazine_article_num);
			// The three-image row has only a title; no author or date is set.
			mMyCollectionListItemThreeImage.setTitle((magazineArticleListInfo.get(position)).getTitle());
			
			Bitmap bitmap = null ;
			bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
			// Slots are filled by cycling through the available images. One image fills all three
			// slots; two give first, second, first; three map in order. Only the first image's
			// getSwitchPath() decides the source for every slot. A size above three uses the
			// first three images in order.
			if((magazineArticleListInfo.get(position)).getArticle_image_list() != null){
				switch ((magazineArticleListInfo.get(position)).getArticle_image_list().size()) {
					case 0:
						// With zero images, the first slot is set to the placeholder and the others are cleared.
						mMyCollectionListItemThreeImage.setImageOneResource(R.drawable.default_img);
						mMyCollectionListItemThreeImage.setImageTwoBitmap(null);
						mMyCollectionListItemThreeImage.setImageThreeBitmap(null);
						break;
					case 1:
						// Each slot gets its own display call, so BitmapUtils fills all three
						// views with the same image.
						if((magazineArticleListInfo.get(position)).getArticle_image_list().get(0).getSwitchPath() == 0){
							mMyCollectionListItemThreeImage.setImageOne(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageTwo(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageThree(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						}else{
							// The file is decoded once, and the same bitmap instance goes to all
							// three slots.
							bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageThreeBitmap(bitmap);
							mMyCollectionListItemThreeImage.setImageTwoBitmap(bitmap);
							mMyCollectionListItemThreeImage.setImageOneBitmap(bitmap);
						}
						
						break;
					case 2:
						if((magazineArticleListInfo.get(position)).getArticle_image_list().get(0).getSwitchPath() == 0){
							mMyCollectionListItemThreeImage.setImageOne(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageTwo(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageThree(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						}else{
							// Only the two distinct indices are decoded, so two files are read
							// even though three slots are filled.
							Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							Bitmap bitmap3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageThreeBitmap(bitmap2);
							mMyCollectionListItemThreeImage.setImageTwoBitmap(bitmap3);
							mMyCollectionListItemThreeImage.setImageOneBitmap(bitmap2);
						}
						
						break;
					case 3:
					// Case 3 falls through to default, so both run the same body.
					default:
						if((magazineArticleListInfo.get(position)).getArticle_image_list().get(0).getSwitchPath() == 0){
							mMyCollectionListItemThreeImage.setImageOne(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageTwo(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageThree(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
						}else{
							Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							Bitmap bitmap3 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							Bitmap bitmap4 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
							mMyCollectionListItemThreeImage.setImageThreeBitmap(bitmap4);
							mMyCollectionListItemThreeImage.setImageTwoBitmap(bitmap3);
							mMyCollectionListItemThreeImage.setImageOneBitmap(bitmap2);
						}
						
						break;
				}
			}
			
		}
		
		return convertView;
	}
	
	/**
	 * Returns the decoded bitmap when the path names an existing file, else null; BitmapFactory
	 * also gives null for a file it cannot decode, and any exception is caught and leads to null
	 * too.
	 */
	private Bitmap getLocalImage(String url) {
		try {
			File mFile = new File(url);
			if (mFile.exists()) {
				return BitmapFactory.decodeFile(url);
			}
		} catch (Exception e) {
		}
		return null;
	}
	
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
	
	class ViewHolderThreeIMage {
		ImageView image_magazinethreetype_one = null;
		ImageView image_magazinethreetype_two = null;
		ImageView image_magazinethreetype_three = null;
		TextView text_magazinelisttitle = null;
	}

}
