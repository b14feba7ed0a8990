/*
 * Holds one content row's text and file path as plain mutable fields with matching getters and
 * setters.
 */
package com.zennenor.empoweredtls.profab;

public class ContentItem {
	String contents, filePath;

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
