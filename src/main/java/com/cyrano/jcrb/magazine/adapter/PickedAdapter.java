/*
 * Feeds a magazine's article list to a ListView in three row layouts chosen by each article's
 * type: type 0 is text only, type 1 adds one thumbnail, and type 2 shows a title over three
 * images. getView takes the type from getItemViewType, reuses the holder kept in a recycled row's
 * tag, colours the text, and fills the row from the MagazineArticleListInfo at that position.
 * Images come from the network through one shared BitmapUtils or from local files through
 * getLocalImage, as each image's switchPath decides. When free_magazine_article_num is nonzero,
 * rows at or beyond it are drawn in grey. add swaps in a whole new list and triggers a redraw.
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

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;

/**
 * 文章列表
 * */
public class PickedAdapter extends  BaseAdapter{

	
	/**
	 * Must be non-null while the adapter is attached, because getCount, getItem and getView index
	 * it directly.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = null;
	private Context context = null;
	
	private String magazineName = null;
	/**
	 * Shown as the date only on non-picked text-only rows; image rows show the article's item
	 * volume instead.
	 */
	private String magazineDate = null;
	
	/**
	 * Created once in the constructor and shared by every row; its placeholder images are set
	 * again on each image-row call.
	 */
	private BitmapUtils bitmapUtils = null;

	/**
	 * Index of the first article drawn in grey, with 0 turning greying off. With 3, rows 0 to 2
	 * keep a black title and rows 3 onward are all grey.
	 */
	private int free_magazine_article_num = 0;
	
	private LayoutInflater inflater;
	
	public PickedAdapter(Context context,List<MagazineArticleListInfo> magazineArticleListInfo,
			String magazineName,String magazineDate,int free_magazine_article_num){
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName = magazineName;
		this.magazineDate = magazineDate;
		
		bitmapUtils = new BitmapUtils(context);
		
		this.free_magazine_article_num = free_magazine_article_num;
		
	}
	
	@Override
	public int getCount() {
		
		return magazineArticleListInfo.size();
	}
	
	/**
	 * 判断item的type
	 * */
	public int getItemViewType(int position)
	 {
		 // Falls back to BaseAdapter's default type 0 when the list is null or the position is
		 // past its end. getType is expected to return 0, 1 or 2 so it stays within
		 // getViewTypeCount.
		 return magazineArticleListInfo != null && position < magazineArticleListInfo.size() ? magazineArticleListInfo.get(position).getType() : super.getItemViewType(position);
	 }
	 /**
	  * 判断type个数
	  * */
	 public int getViewTypeCount()
	 {
		 // Matches the three row layouts so ListView keeps a separate recycle pool for each type.
		 // This is why a recycled convertView always carries the holder class its own case casts
		 // to.
		 return 3;
	 }
	@Override
	public Object getItem(int position) {
		
		return magazineArticleListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		System.out.println(""+position+"---------------------------------type"+type);
		ViewHolderImage viewHolderImage;
		ViewHolder viewHolder;
		ViewHolderThreeIMage viewHolderThreeImage;
		switch (type)
		 {
			case 0 :
				// The text-only layout is inflated and its three TextViews are looked up only for
				// a fresh row; afterwards the tag holds them.
				if(convertView == null){
					
					viewHolder = new ViewHolder();
					convertView = View.inflate(context, R.layout.adapter_agazinearticleslist, null);
					viewHolder.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
					viewHolder.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
					viewHolder.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
					convertView.setTag(viewHolder);
					
					
				}else{
					
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// Colours are reset on every call because a recycled row may still be grey from an
				// earlier position past the free limit.
				viewHolder.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
				
				viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				
				System.out.println("position1"+position);
				// Greying applies only when a free limit is set and this position is at or past
				// it. Title, date and author all become rgb 179,179,179.
				if(free_magazine_article_num != 0){
					if(position >= free_magazine_article_num){
						viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
						
						viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
						viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
						
					}
				}
				System.out.println("free_magazine_article_num"+free_magazine_article_num);
				
				// Picked (selection) articles put their own item volume in the date slot and the
				// selection's item name in the author slot. Plain articles show the magazine date
				// and the article's author.
				if(magazineArticleListInfo.get(position).isPicked()){
					
					viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());//设置时间还是为该杂志的日期
					viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());//设置精选集的名字
					viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());//赋值title
					
				}else{
					
					viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());//赋值title
					viewHolder.text_magazine_date.setText(magazineDate);//设置时间还是为该杂志的日期
					viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
				}
				
				
		 	break;
			case 1 :
				
				if(convertView == null){
					
					viewHolderImage = new ViewHolderImage();
					convertView = View.inflate(context, R.layout.adapter_image_magazinearticleslist, null);
					viewHolderImage.image_magazinelist = (ImageView) convertView.findViewById(R.id.image_magazinelist);
					viewHolderImage.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
					viewHolderImage.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
					viewHolderImage.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
					convertView.setTag(viewHolderImage);
					
				}else{
					
					viewHolderImage = (ViewHolderImage) convertView.getTag();
				}
				
				
				// Same colour reset and free-limit greying as the text-only case, applied to this
				// layout's views.
				viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
						
				viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
				viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
				
				if(free_magazine_article_num != 0){
					if(position >= free_magazine_article_num){
						viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
						
						viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
						viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
						
					}
				}
				
				if(magazineArticleListInfo.get(position).isPicked()){
					//精选集
					viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());//设置时间还是为该杂志的日期
					viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());//设置精选集的名字
					viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());//赋值title
					
				}else{
					
					viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());//赋值title
					// Unlike the text-only case, both branches of a thumbnail row show the
					// article's item volume as the date.
					viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());//设置时间还是为该杂志的日期
					viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
				}
				
				
				// Loading and failure placeholders are both default_img, so a network image shows
				// it while waiting or after a failed load.
				bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
				// Setting default_img first keeps a recycled row from showing the previous
				// article's picture when this article has no images or while the new one loads.
				viewHolderImage.image_magazinelist.setImageResource(R.drawable.default_img);
				
				// A null or empty image list leaves the default image in place; otherwise only
				// image 0 is shown.
				if(magazineArticleListInfo.get(position).getArticle_image_list()!= null  
						&&  magazineArticleListInfo.get(position).getArticle_image_list().size() > 0){
					
					// switchPath 0 means the path is a URL handed to BitmapUtils for loading; any
					// other value treats it as a local file path.
					if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
						
						bitmapUtils.display( viewHolderImage.image_magazinelist, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
					}else{//本地图片
						// getLocalImage may return null, in which case setImageBitmap clears the
						// thumbnail.
						Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
				
						viewHolderImage.image_magazinelist.setImageBitmap(bitmap);
						
					}
				}
			
				break;
			case 2:
				System.out.println("三途--------------------");
				if(convertView == null){
					viewHolderThreeImage = new ViewHolderThreeIMage();
					convertView =  View.inflate(context, R.layout.adapter_threeimage_magazinelist, null);
	
					viewHolderThreeImage.image_magazinethreetype_one = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_one);
					viewHolderThreeImage.image_magazinethreetype_two = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_two);
					viewHolderThreeImage.image_magazinethreetype_three = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_three);
					viewHolderThreeImage.text_magazinelisttitle = (TextView) convertView.findViewById(R.id.text_magazinelisttitle);
					
					
					convertView.setTag(viewHolderThreeImage);
					
				}else{
					
					viewHolderThreeImage = (ViewHolderThreeIMage) convertView.getTag();
				}
				
				
				// In this layout the title is the only text, so it alone is reset to black and
				// greyed past the free limit.
				viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(0, 0, 0));
				
				if(free_magazine_article_num != 0){

		            System.out.println("free_magazine_article_num" + free_magazine_article_num);
					System.out.println("-----------position-->>>"+position);
					System.out.println("-----------free_magazine_article_num-->>>"+free_magazine_article_num);
					if(position >= free_magazine_article_num){
						viewHolderThreeImage.text_magazinelisttitle.setTextColor(Color.rgb(179, 179, 179));
					}
				}
				
				viewHolderThreeImage.text_magazinelisttitle.setText(magazineArticleListInfo.get(position).getTitle());//赋值title
				bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
				
				//判断图片一共有几张
				if(magazineArticleListInfo.get(position).getArticle_image_list() != null ){
					System.out.println("三途"+magazineArticleListInfo.get(position).getArticle_image_list().size());
					// The image count decides how the three slots are filled. When the image list
					// is null, none of the slots are changed here.
					switch (magazineArticleListInfo.get(position).getArticle_image_list().size()) {
					case 0://一张都没有
						// With no images every slot is set to the default image.
						viewHolderThreeImage.image_magazinethreetype_one.setImageResource(R.drawable.default_img);
						viewHolderThreeImage.image_magazinethreetype_two.setImageResource(R.drawable.default_img);
						viewHolderThreeImage.image_magazinethreetype_three.setImageResource(R.drawable.default_img);
						break;
					case 1://一张
						
						// One image fills all three slots, and image 0's switchPath picks network
						// or local loading.
						if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_one, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_two, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());	
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_three, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());	
						}else{
							
							// The file is decoded once, and the same Bitmap goes into all three
							// slots.
							Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
					
							viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap);
							viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap);
							viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap);
							
						}
						break;
						
					case 2://两张
						// With two images both the network and the local path put images 0, 1, 0
						// into slots one, two, three.
						if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_one, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_two, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());	
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_three, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());	
						}else{
							
							// Two local files are decoded. The first is reused for both outer
							// slots.
							Bitmap bitmap_first = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							Bitmap bitmap_two = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap_first);
							viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap_two);
							viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap_first);
							
						}
						break;
					case 3://三张
						//第一张图片网络or本地
						if(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath() == 0){
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_one, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_two, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());	
							bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_three, 
									magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());	
						}else{
							
							Bitmap bitmap_first = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							Bitmap bitmap_two = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							Bitmap bitmap_three = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
							
							viewHolderThreeImage.image_magazinethreetype_three.setImageBitmap(bitmap_first);
							viewHolderThreeImage.image_magazinethreetype_two.setImageBitmap(bitmap_two);
							viewHolderThreeImage.image_magazinethreetype_one.setImageBitmap(bitmap_three);
							
						}
					
						break;
						
					default://三张以上
						
						// More than three images: the first three paths go to slots one, two and
						// three through BitmapUtils, and any later images are not shown.
						bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_one, 
								magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						
						bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_two, 
								magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());	
						bitmapUtils.display( viewHolderThreeImage.image_magazinethreetype_three, 
								magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());	
						
						break;
					}
				}
			

				break;
		}
		
		return convertView;
	}

    /**
     * 获取本地图片，文件不存在或读取失败时返回null
     * @param filePath
     * @return
     **/
    private Bitmap getLocalImage(String filePath) {
        // Returns null when the file does not exist or decodeFile cannot decode it. It also
        // returns null when any exception is thrown and swallowed, for example the
        // NullPointerException the File constructor throws for a null path.
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(filePath);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }
    
	/**
	 * Holder for text-only rows, stored as the row's tag.
	 */
	class ViewHolder {
		
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
		
	}
	
	/**
	 * Holder for single-thumbnail rows, stored as the row's tag.
	 */
	class ViewHolderImage {
		
		ImageView image_magazinelist = null;
		TextView text_magazineitem_name = null;
		TextView text_author_name = null;
		TextView text_magazine_date = null;
		
	}
	
	/**
	 * Holder for three-image rows: three image slots filled in order one, two, three, plus the
	 * title.
	 */
	class ViewHolderThreeIMage {
		
		ImageView image_magazinethreetype_one = null;
		ImageView image_magazinethreetype_two = null;
		ImageView image_magazinethreetype_three = null;
		TextView text_magazinelisttitle = null;
		
	}

	
	/**
	 * Replaces the list reference rather than appending to it; notifyDataSetChanged makes the
	 * ListView requery counts, types and rows from the new list.
	 */
	public void add(List<MagazineArticleListInfo> magazineArticleListInfo){
		this.magazineArticleListInfo = magazineArticleListInfo;
		notifyDataSetChanged();
	}
	
  
}
