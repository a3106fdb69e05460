package com.dradato.polydata.storage;

import com.dradato.polydata.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * A table's name, columns and primary key, as PolySQLStorage scans them.
 */
public class DBTableInfo {

	protected String name;

	protected String[] columns;

	protected String pk;

	/**
	 * The key's SQL type is not needed to match columns, so it is not kept.
	 */
	public DBTableInfo(String name, String[] columns, String pk, String pkType) {
		this.name = name;
		this.columns = columns;
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public String getPK() {
		return pk;
	}

	/**
	 * The document's keys that are columns of this table, in column order.
	 */
	public String[] matchColumnValue(Document document) {
		List<String> matched = new ArrayList<String>();
		for (String column : columns) {
			if (document.getData().containsKey(column)) {
				matched.add(column);
			}
		}
		return matched.toArray(new String[matched.size()]);
	}
}
