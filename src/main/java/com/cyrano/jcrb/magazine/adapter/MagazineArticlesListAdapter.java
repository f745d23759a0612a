/*
 * Feeds a ListView with magazine article rows, choosing one of three row layouts for each article
 * from the type the article carries: text only, one image, or three images. getView asks
 * getItemViewType for the layout. It then reuses the recycled row's holder from its tag, or
 * inflates a fresh one, and writes title, author or issue text, view count and images from the
 * article at that position. Rows at or past the free article count are greyed out. Images come
 * either through MyImageLoader or from local files decoded by getLocalImage, as the first image's
 * switch path decides. add swaps in a new list and triggers a redraw.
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
 * 文章列表适配器
 */
public class MagazineArticlesListAdapter extends BaseAdapter{


	/**
	 * Backing rows, indexed by list position; getCount, getItem and getView all read it directly,
	 * so it has to be non-null before the list is shown.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo = null; 
	private LayoutInflater inflater;
    private Context context = null;
    private String magazineName = null;
    /**
     * Shown on the date line of text-only rows that are not picked; image rows show the article's
     * own item volume there instead.
     */
    private String magazineDate = null;
    /**
     * Index of the first greyed-out row: with 5, rows 0 to 4 keep a black title and rows 5 onward
     * turn grey. Zero switches the greying off entirely.
     */
    private int free_magazine_article_num = 0;
    /**
     * Drawable resource shown while a remote image loads or when an article has no images; it is
     * chosen once in the constructor from isNews.
     */
    private int default_img = 0;
    
    public MagazineArticlesListAdapter(Context context, List<MagazineArticleListInfo> magazineArticleListInfo, String magazineName, 
    		String magazineDate, int free_magazine_article_num, boolean isNews) {
		super();
		this.context = context;
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.magazineName = magazineName;
		this.magazineDate = magazineDate;
		this.free_magazine_article_num = free_magazine_article_num;
		// News lists get the bookmark error drawable as their placeholder, and every other list
		// gets the generic default image.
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
	
	@Override
	public int getItemViewType(int position) {
		// Each article supplies its own layout type. An out-of-range position or a null list falls
		// back to BaseAdapter's default of type 0, the text-only row. The value must stay within 0
		// to 2, because getViewTypeCount reports three types and ListView keeps one recycle pool
		// per type.
		if(magazineArticleListInfo!=null&&position<magazineArticleListInfo.size()){
			return magazineArticleListInfo.get(position).getType();
		}
		return super.getItemViewType(position);
	}
	
	@Override
	public int getViewTypeCount() {
		// Three layouts: 0 is text only, 1 is a single image, 2 is three images. Adding a type
		// value to the data needs this count raised too.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return magazineArticleListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not follow an article when the list is
		// replaced or reordered.
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type decides both which layout to inflate and which holder class sits in a recycled
		// view's tag. ListView only hands back a convertView that was inflated for the same type,
		// so the casts below match.
		int itemViewType = getItemViewType(position);
		System.out.println(position+"---------------------------------type"+itemViewType);
		switch (itemViewType) {
		case 0:
           ViewHolder viewHolder;
            // A null convertView means no recycled row is available. The text layout is inflated
            // and its views are cached in a holder stored as the tag, so later binds skip
            // findViewById.
            if (convertView == null) {
            	viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.adapter_agazinearticleslist, null);
                viewHolder.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
                viewHolder.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
                viewHolder.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
                viewHolder.txt_view_count = (TextView) convertView.findViewById(R.id.txt_view_count);
               convertView.setTag(viewHolder);
            }else {
            	viewHolder = (ViewHolder) convertView.getTag();
            }
        	// Colours are reset on every bind because a recycled row may still carry the grey of a
        	// locked row it showed earlier.
        	viewHolder.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
        	viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
        	viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
        	// Appends 浏览 ("views") to the count, so a count of 120 shows as 120浏览.
        	viewHolder.txt_view_count.setText(magazineArticleListInfo.get(position).getView_count()+"浏览");
        	System.out.println("position1"+position);
        	// Greys title, date and author for rows past the free count. Date and author are grey
        	// already, so only the title visibly changes. Example: with a free count of 3,
        	// position 2 stays black and position 3 turns grey.
        	if(free_magazine_article_num!=0&&position>=free_magazine_article_num){
        		viewHolder.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
        		viewHolder.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
        		viewHolder.text_author_name.setTextColor(Color.rgb(179, 179, 179));
        	}
        	System.out.println("free_magazine_article_num"+free_magazine_article_num);
    		//判断是否是精选
    		if(magazineArticleListInfo.get(position).isPicked()){
    			// Picked articles show their item volume and item name where other rows show the
    			// magazine date and the author.
    			viewHolder.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());
    			viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
    			viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
    		}else{
    			viewHolder.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
                viewHolder.text_magazine_date.setText(magazineDate);
                viewHolder.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
    		}
            break;
		case 1:
			ViewHolderImage viewHolderImage;
			// Same reuse pattern as type 0, with the extra image view of the single-image layout.
			if (convertView == null) {
				viewHolderImage = new ViewHolderImage();
                convertView = View.inflate(context, R.layout.adapter_image_magazinearticleslist, null);
                viewHolderImage.image_magazinelist = (ImageView) convertView.findViewById(R.id.image_magazinelist);
                viewHolderImage.text_magazineitem_name = (TextView) convertView.findViewById(R.id.text_magazineitem_name);
                viewHolderImage.text_author_name = (TextView) convertView.findViewById(R.id.text_author_name);
                viewHolderImage.text_magazine_date = (TextView) convertView.findViewById(R.id.text_magazine_date);
                viewHolderImage.txt_view_count = (TextView) convertView.findViewById(R.id.txt_view_count);
                convertView.setTag(viewHolderImage);
			}else {
				viewHolderImage = (ViewHolderImage) convertView.getTag();
			}
            viewHolderImage.txt_view_count.setText(magazineArticleListInfo.get(position).getView_count()+"浏览");
        	viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(0, 0, 0));
        	viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
        	viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
        	// Same greying rule as the text row, applied to this layout's three text views.
        	if(free_magazine_article_num!=0&&position>=free_magazine_article_num){
        		viewHolderImage.text_magazineitem_name.setTextColor(Color.rgb(179, 179, 179));
        		viewHolderImage.text_magazine_date.setTextColor(Color.rgb(179, 179, 179));
        		viewHolderImage.text_author_name.setTextColor(Color.rgb(179, 179, 179));
        	}
        	if(magazineArticleListInfo.get(position).isPicked()){
    			viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());
    			viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getItem_name());
    			viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
    		}else{
    			viewHolderImage.text_magazineitem_name.setText(magazineArticleListInfo.get(position).getTitle());
                // Unlike the text row, a non-picked image row shows the article's item volume on
                // the date line rather than the adapter-wide magazine date.
                viewHolderImage.text_magazine_date.setText(magazineArticleListInfo.get(position).getItem_volume());
                viewHolderImage.text_author_name.setText(magazineArticleListInfo.get(position).getAuthor());
    		}
                // Only the first image of the list is shown; a null or empty image list shows the
                // placeholder instead.
                if(magazineArticleListInfo.get(position).getArticle_image_list()!=null&&magazineArticleListInfo.get(position).getArticle_image_list().size()>0){
                	// A switch path of 0 marks a remote path, which is handed to MyImageLoader
                	// together with the placeholder. Any other value marks a file on the device,
                	// decoded synchronously on this thread by getLocalImage.
                	int switchpath = magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath();
                	if(switchpath==0){            
                		MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderImage.image_magazinelist, context,default_img);
                	}else{//本地图片
                		String path = magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path();
                		Bitmap bitmap = getLocalImage(path);
                		viewHolderImage.image_magazinelist.setImageBitmap(bitmap);
                	}
				}else{
					viewHolderImage.image_magazinelist.setImageResource(default_img);
				}
			break;
		case 2:
			System.out.println("三途--------------------");
			ViewHolderThreeIMage viewHolderThreeIMage;
			// Same reuse pattern again, caching three image slots, the title and the view count
			// for the three-image layout.
			if (convertView == null) {
				viewHolderThreeIMage = new ViewHolderThreeIMage();
                convertView = View.inflate(context, R.layout.adapter_threeimage_magazinelist, null);
                viewHolderThreeIMage.image_magazinethreetype_one = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_one);
                viewHolderThreeIMage.image_magazinethreetype_two = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_two);
                viewHolderThreeIMage.image_magazinethreetype_three = (ImageView) convertView.findViewById(R.id.image_magazinethreetype_three);
                viewHolderThreeIMage.text_magazinelisttitle = (TextView) convertView.findViewById(R.id.text_magazinelisttitle);
                viewHolderThreeIMage.txt_view_count = (TextView) convertView.findViewById(R.id.txt_view_count);
                convertView.setTag(viewHolderThreeIMage);
			}else {
				viewHolderThreeIMage = (ViewHolderThreeIMage) convertView.getTag();
			}
            viewHolderThreeIMage.txt_view_count.setText(magazineArticleListInfo.get(position).getView_count()+"浏览");
        	viewHolderThreeIMage.text_magazinelisttitle.setTextColor(Color.rgb(0, 0, 0));
        	// Three-image rows have only a title to grey, and the same free-count rule applies to
        	// it.
        	if(free_magazine_article_num!=0){
        		System.out.println("free_magazine_article_num"+free_magazine_article_num);
        		System.out.println("-----------position-->>>"+position);
        		System.out.println("-----------free_magazine_article_num-->>>"+free_magazine_article_num);
        		if(position>=free_magazine_article_num){
        			viewHolderThreeIMage.text_magazinelisttitle.setTextColor(Color.rgb(179, 179, 179));
        		}
        	}
            viewHolderThreeIMage.text_magazinelisttitle.setText(magazineArticleListInfo.get(position).getTitle());
            // A null image list skips image binding altogether; only the title and view count are
            // written for the row.
            if(magazineArticleListInfo.get(position).getArticle_image_list()!=null){
            	System.out.println("三途"+magazineArticleListInfo.get(position).getArticle_image_list().size());
               // The number of images decides which of the three slots are filled. With 0 images
               // all three slots get the placeholder. With 1 image the same picture goes into all
               // three slots.
               switch (magazineArticleListInfo.get(position).getArticle_image_list().size()) {
				case 0:
					viewHolderThreeIMage.image_magazinethreetype_one.setImageResource(default_img);
					viewHolderThreeIMage.image_magazinethreetype_two.setImageResource(default_img);
					viewHolderThreeIMage.image_magazinethreetype_three.setImageResource(default_img);
					break;
				case 1:
					// The first image's switch path decides remote or local loading for every slot
					// of the row, whatever the other images carry.
					int switchpath = magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath();
					if(switchpath==0){
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_one, context,default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_two, context,default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_three, context,default_img);
					}else{
						Bitmap bitmap = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						viewHolderThreeIMage.image_magazinethreetype_three.setImageBitmap(bitmap);
						viewHolderThreeIMage.image_magazinethreetype_two.setImageBitmap(bitmap);
						viewHolderThreeIMage.image_magazinethreetype_one.setImageBitmap(bitmap);
					}
					break;
				case 2:
					// With two images the first fills the outer slots and the second the middle
					// one: slots one and three get image 0, slot two gets image 1.
					int switchpath2 = magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath();
					if(switchpath2==0){
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_one, context,default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_two, context,default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_three, context,default_img);
					}else{
						// Each file is decoded once, and the first bitmap object is then shared by
						// two slots.
						Bitmap bitmap0 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						viewHolderThreeIMage.image_magazinethreetype_three.setImageBitmap(bitmap0);
						viewHolderThreeIMage.image_magazinethreetype_two.setImageBitmap(bitmap1);
						viewHolderThreeIMage.image_magazinethreetype_one.setImageBitmap(bitmap0);
					}
					break;
				case 3:
					// When the images are remote, three images map one to one onto the slots by
					// index: image 0 to slot one, image 1 to slot two, image 2 to slot three.
					int switchpath3 = magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath();
					if(switchpath3==0){
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_one, context,default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_two, context,default_img);
						MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_three, context,default_img);
					}else{
						Bitmap bitmap0 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
						Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
						Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());

						viewHolderThreeIMage.image_magazinethreetype_three.setImageBitmap(bitmap0);
						viewHolderThreeIMage.image_magazinethreetype_two.setImageBitmap(bitmap1);
						viewHolderThreeIMage.image_magazinethreetype_one.setImageBitmap(bitmap2);
					}
					break;
				// Four or more images: only indexes 0 to 2 are read and any further images are
				// ignored, with the same remote or local choice as the three-image case.
				default:
				{
					if(magazineArticleListInfo.get(position).getArticle_image_list().size()>0){
						int switchpath4 = magazineArticleListInfo.get(position).getArticle_image_list().get(0).getSwitchPath();
						if(switchpath4==0){
							MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_one, context,default_img);
							MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_two, context,default_img);
							MyImageLoader.loadBitmap(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path(), viewHolderThreeIMage.image_magazinethreetype_three, context,default_img);
						}else{
							Bitmap bitmap0 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(0).getArticle_image_path());
							Bitmap bitmap1 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(1).getArticle_image_path());
							Bitmap bitmap2 = getLocalImage(magazineArticleListInfo.get(position).getArticle_image_list().get(2).getArticle_image_path());
							viewHolderThreeIMage.image_magazinethreetype_three.setImageBitmap(bitmap0);
							viewHolderThreeIMage.image_magazinethreetype_two.setImageBitmap(bitmap1);
							viewHolderThreeIMage.image_magazinethreetype_one.setImageBitmap(bitmap2);
						}
					}
				}
					break;
				}
            }
            break;
		}
		// The returned view is the recycled or newly inflated row, now bound to the article at
		// this position.
		return convertView;
	}
	
	/**
	 * Returns null when the file is absent, when BitmapFactory cannot decode it, or when any
	 * exception is thrown. The whole file is decoded at full size, with no sampling options.
	 */
	private Bitmap getLocalImage(String path){
		Bitmap bitmap = null;
		try{
			File file = new File(path);
				if(file.exists()){
					bitmap = BitmapFactory.decodeFile(path);
				}
		}catch (Exception e) {
		}
		return bitmap;
	}
	
	/**
	 * Replaces the backing list rather than appending to it. It then notifies the ListView, which
	 * re-reads getCount and rebinds the visible rows through getView.
	 */
	public void add(List<MagazineArticleListInfo> magazineArticleListInfo) {
		this.magazineArticleListInfo = magazineArticleListInfo;
		notifyDataSetChanged();
	}
	
	/**
	 * Cached views of the text-only row layout, kept in the row's tag between binds.
	 */
	class ViewHolder{
		ImageView image_magazinelist = null;
    	TextView text_magazineitem_name = null;
    	TextView text_author_name = null;
    	TextView text_magazine_date = null;
    	TextView txt_view_count = null;
	}
	
	/**
	 * Cached views of the single-image row layout, kept in the row's tag.
	 */
	class ViewHolderImage{
		ImageView image_magazinelist = null;
    	TextView text_magazineitem_name = null;
    	TextView text_author_name = null;
    	TextView text_magazine_date = null;
    	TextView txt_view_count = null;
	}
	
	/**
	 * Cached views of the three-image row layout: three image slots, the title and the view count.
	 */
	class ViewHolderThreeIMage{
		ImageView image_magazinethreetype_one = null;
    	ImageView image_magazinethreetype_two = null;
    	ImageView image_magazinethreetype_three = null;
    	TextView text_magazinelisttitle = null;
    	TextView txt_view_count = null;
	}
	

}
