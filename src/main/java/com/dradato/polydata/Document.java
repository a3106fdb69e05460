package com.dradato.polydata;

import java.util.Map;

/**
 * One document: field names mapped to values. It wraps the caller's map, so changes show in both.
 */
public class Document {

	protected Map<String, Object> data;

	public Document(Map<String, Object> data) {
		this.data = data;
	}

	public Object get(String key) {
		return data.get(key);
	}

	public Map<String, Object> getData() {
		return data;
	}

	/**
	 * The _id field as a string, "null" when it is missing, as DocumentList compares ids.
	 */
	public String getId() {
		return "" + data.get(DocumentHelper.ID);
	}
}
