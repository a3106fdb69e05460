/*
 * Holds documents as an ordered list of raw key/value maps, wrapping a map in a new Document only
 * when it is read by index, id or iteration. Id lookups compare each map's "_id" value turned into
 * text, so numeric and text ids match the same string. Parcelling writes the whole list as one
 * JSON string through DocumentHelper's shared ObjectMapper and reads it back in the Parcel
 * constructor.
 */
package com.dradato.polydata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocumentList implements Parcelable, Serializable, Iterable<Document> {

	/**
	 * Each element is one document's data map; replace edits these maps in place.
	 */
	protected List<Map<String, Object>> list;

	public DocumentList() {
		list = new ArrayList<Map<String, Object>>();
	}

	/**
	 * Copies the references into a new list, so later changes to the caller's list do not affect
	 * this one, though the maps themselves are shared.
	 */
	public DocumentList(List<Map<String, Object>> collection) {
		list = new ArrayList<Map<String, Object>>();
		list.addAll(collection);
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	public Document get(int id) {
		Map<String, Object> objectMap = list.get(id);
		return new Document(objectMap);
	}

	public void clear() {
		list.clear();
	}

	public int size() {
		return list.size();
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public void add(DocumentList inc) {
		List<Map<String, Object>> addDocList = inc.getList();
		list.addAll(addDocList);
	}

	public void addDocumentList(int position, DocumentList addList) {
		List<Map<String, Object>> addDocList = addList.getList();
		// Example: [a,b,c] with [x,y] at 1 becomes [a,x,y,b,c]; at 5 both go to the end. Position
		// must not be negative.
		int incr = position;
		for (Map<String, Object> item : addDocList) {
			if (incr < list.size()) {
				list.add(incr, item);
			} else {
				list.add(item);
			}
			incr++;
		}
	}

	public void add(Document document) {
		list.add(document.getData());
	}

	public boolean hasId(String id) {
		boolean result = false;
		for (Map<String, Object> item : list) {
			// A number id of 42 becomes "42", and a map with no _id becomes "null"; the id
			// argument must not be null.
			String itemId = "" + item.get(DocumentHelper.ID);
			if (id.equals(itemId)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public int indexOf(String id) {
		for (int inc = 0; inc < list.size(); inc++) {
			Map<String, Object> item = list.get(inc);
			String itemId = "" + item.get(DocumentHelper.ID);
			if (id.equals(itemId)) {
				return inc;
			}
		}
		return -1;
	}

	public Document get(String id) {
		for (Map<String, Object> item : list) {
			String itemId = "" + item.get(DocumentHelper.ID);
			if (id.equals(itemId)) {
				return new Document(item);
			}
		}
		return null;
	}

	public void remove(String mId) {
		Map<String, Object> found = null;
		for (Map<String, Object> item : list) {
			String itemId = "" + item.get(DocumentHelper.ID);
			if (mId.equals(itemId)) {
				found = item;
				break;
			}
		}
		if (found != null) {
			list.remove(found);
		}
	}

	public void remove(int id) {
		list.remove(id);
	}

	public void replace(int id, Document document) {
		// The stored map object is kept and refilled, so anything else holding it sees the new
		// contents; id must be a valid index.
		list.get(id).clear();
		list.get(id).putAll(document.getData());
	}

	public void replace(String id, Document document) {
		int index = indexOf(id);
		if (index != -1) {
			list.get(index).clear();
			list.get(index).putAll(document.getData());
		}
	}

	/**
	 * Android parcelling looks up this static CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public DocumentList createFromParcel(Parcel in) {
			return new DocumentList(in);
		}

		@Override
		public DocumentList[] newArray(int size) {
			return new DocumentList[size];
		}
	};

	public DocumentList(Parcel parcel) {
		// Reads the single JSON string that writeToParcel wrote.
		String rawJSON = parcel.readString();
		try {
			list = DocumentHelper.objectMapper.readValue(
					rawJSON, List.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		try {
			String jsonDoc = DocumentHelper.objectMapper.writeValueAsString(list);
			parcel.writeString(jsonDoc);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		for (Map<String, Object> document : list) {
			// Example: {_id=1, title=A} gives "_id : 1\ntitle : A\n\n", where the extra newline
			// separates documents.
			stringBuilder.append(mapToString(document) + "\n");
		}
		return stringBuilder.toString();
	}

	protected String mapToString(Map<String, Object> map) {
		StringBuilder stringBuilder = new StringBuilder();
		for (String key : map.keySet()) {
			Object value = map.get(key);
			stringBuilder.append(key + " : " + value  + "\n");
		}
		return stringBuilder.toString();
	}

	@Override
	public Iterator<Document> iterator() {
		return new Iterator<Document>() {
			int currentDocument = 0;
			@Override
			public boolean hasNext() {
				return currentDocument < list.size();
			}

			@Override
			public Document next() {
				Document document = get(currentDocument);
				currentDocument++;
				return document;
			}

			// Must follow next(); stepping the index back keeps the next call on the element that
			// slid into the freed slot.
			@Override
			public void remove() {
				// removes the document last returned by next()
				list.remove(--currentDocument);
			}
		};
	}

	public Document getLastDocument() {
		// The list must not be empty, or get(-1) throws.
		return get(size() - 1);
	}

	public void copy(int startposition, int size, DocumentList to) {
		// Here size is the count to copy and size() is this list's length; indexes past the end
		// and documents whose getId() to.hasId already finds are skipped. For example, start 8 and
		// size 5 on 10 documents copies only 8 and 9.
		for (int inc = 0; inc < size; inc++) {
			int id = startposition + inc;
			if(id < size() ){
				Document doc = get(id);
				if(!to.hasId(doc.getId())){
					to.add(doc);
				}
			}
		}
	}
}
