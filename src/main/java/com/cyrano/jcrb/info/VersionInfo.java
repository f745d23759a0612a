/*
 * Holds a version record (number, upgrade flag, download address and description) as Strings and
 * renders all four in toString.
 */
package com.cyrano.jcrb.info;

public class VersionInfo {

	private String version_num;
	/**是否强制升级
	 * 1：暂不强制
	 * 2：强制*/
	private String is_compel;
	/**更新地址*/
	private String download_address;
	/**描述*/
	private String description;
	
	
	public String getVersion_num() {
		return version_num;
	}
	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}
	/**
	 * is_compel is text, so callers compare it as a string, not as a number.
	 */
	public String getIs_compel() {
		return is_compel;
	}
	public void setIs_compel(String is_compel) {
		this.is_compel = is_compel;
	}
	public String getDownload_address() {
		return download_address;
	}
	public void setDownload_address(String download_address) {
		this.download_address = download_address;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override
	public String toString() {
		return "VersionInfo [version_num=" + version_num + ", is_compel="
				+ is_compel + ", download_address=" + download_address
				+ ", description=" + description + "]";
	}
	
	
}
