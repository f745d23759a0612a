/*
 * Reuses the magazine article list entry unchanged under its own type name.
 */
package com.cyrano.jcrb.zgbxb.bean;

import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;

public class DynamicListInfo extends MagazineArticleListInfo {
	
}
