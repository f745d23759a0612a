/*
 * Database row linking a downloaded article image to its issue and article ids, with the image's
 * download address, file name and local save path. It has plain accessors only.
 */
package com.cyrano.jcrb.magazine.download;

/**
 * 下载的文章图片：地址与本地保存路径
 */
public class ImageDownloadTableInfo {
	private long id;
	private String magazine_id;
	private String magazine_article_id;
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;

	public String getMagazine_id() {
		return magazine_id;
	}

	public void setMagazine_id(String magazine_id) {
		this.magazine_id = magazine_id;
	}

	public String getMagazine_article_id() {
		return magazine_article_id;
	}

	public void setMagazine_article_id(String magazine_article_id) {
		this.magazine_article_id = magazine_article_id;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}
}
