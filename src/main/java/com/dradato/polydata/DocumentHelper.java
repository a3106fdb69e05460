/*
 * Converts JSON text to and from Document and DocumentList through one shared Jackson
 * ObjectMapper, which DocumentList also uses for parcelling. Each method prints the exception and
 * returns null when conversion fails.
 */
package com.dradato.polydata;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

public class DocumentHelper {

	public static final String DATE = "date";
	public static final String RATIO = "ratio";
	public static final String TITLE = "title";
	public static final String STATUS = "status";
	public static final String URL = "url";
	public static final String VOTES = "votes";
	public static final String VOTE_STATS = "vote_stats";
	public static final String ID = "_id";
	
	public static ObjectMapper objectMapper = new ObjectMapper();

	static {
		// Lets reads into bean types skip fields the target class lacks.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static DocumentList parseDocumentList(
			String rawJSON) {
		try {
			// Jackson turns each JSON object in the array into a Map; input that is not a JSON
			// array fails and yields null.
			List<Map<String, Object>> rawList = objectMapper
					.readValue(rawJSON, List.class);
			return new DocumentList(rawList);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	public static String documentListToString(DocumentList documentList) {
		try {
			return objectMapper.writeValueAsString(documentList
					.getList());
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String documentToString(Document document) {
		try {
			return objectMapper.writeValueAsString(document
					.getData());
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Document parseDocument(String rawJSON) {
		try {
			// The top-level JSON must be an object; an array or malformed text yields null.
			Map<String, Object> data = objectMapper
					.readValue(rawJSON, Map.class);
			return new Document(data);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}
}
