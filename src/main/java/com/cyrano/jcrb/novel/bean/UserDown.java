/*
 * Records one user's download of one novel: ids, name, cover path and a completion flag, with an
 * empty constructor and one that fills all but id and isdel.
 */
package com.cyrano.jcrb.novel.bean;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class UserDown implements Serializable {
	@Id
	public int id;
	public String userid;
	public String itemid;
	public String imgpath;
	public String itemname;
	public int isdownok;//是否下载成功
	public boolean isdel;

	public UserDown() {
		super();
	}

	public UserDown(String userid, String itemid, String itemname, String imgpath, int isdownok) {
		this.userid = userid;
		this.itemid = itemid;
		this.imgpath = imgpath;
		this.itemname = itemname;
		this.isdownok = isdownok;
	}

}
