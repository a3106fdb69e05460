/*
 * Tests that Document JSON text parses into documents and back unchanged, that input of the wrong
 * shape or non-JSON gives null, that DocumentList inserts, replaces, removes and copies by id and
 * index, and that a list survives being written to and read from a Parcel. The helpers list and
 * ids turn strings of one-character ids into lists and back, so each expected list reads as a
 * short string.
 */
package com.dradato.polydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    private static String ids(DocumentList list) {
        StringBuilder ids = new StringBuilder();
        for (Document document : list) {
            ids.append(document.getId());
        }
        return ids.toString();
    }

    private static DocumentList list(String ids) {
        StringBuilder json = new StringBuilder("[");
        for (char id : ids.toCharArray()) {
            // A comma goes in only once something follows the opening bracket, so "ab" gives
            // [{"_id":"a"},{"_id":"b"}].
            json.append(json.length() > 1 ? "," : "").append("{\"_id\":\"").append(id).append("\"}");
        }
        return DocumentHelper.parseDocumentList(json.append("]").toString());
    }

    @Test
    public void jsonParsesToDocumentsAndBackAndBadInputGivesNull() {
        String json = "[{\"_id\":\"a\",\"votes\":3},{\"_id\":\"b\",\"title\":\"B\"}]";
        DocumentList documents = DocumentHelper.parseDocumentList(json);
        assertEquals(3, documents.get("a").get(DocumentHelper.VOTES));
        // Writing the list back must give the same text, so key order and the integer 3 are both
        // kept.
        assertEquals(json, DocumentHelper.documentListToString(documents));

        Document document = DocumentHelper.parseDocument("{\"_id\":\"c\",\"url\":\"u\"}");
        assertEquals("c", document.getId());
        assertEquals("{\"_id\":\"c\",\"url\":\"u\"}", DocumentHelper.documentToString(document));

        // A single object where an array is expected gives null, as does an array where an object
        // is expected.
        assertNull(DocumentHelper.parseDocumentList("{\"_id\":\"a\"}"));
        assertNull(DocumentHelper.parseDocumentList("not json"));
        assertNull(DocumentHelper.parseDocument("[1]"));
    }

    @Test
    public void listEditsInsertReplaceRemoveAndCopy() {
        DocumentList documents = list("ab");
        documents.addDocumentList(1, list("xy"));
        // Index 9 is past the end of the four-item list, and z still ends up last.
        documents.addDocumentList(9, list("z"));
        assertEquals("axybz", ids(documents));

        documents.replace("x", DocumentHelper.parseDocument("{\"_id\":\"w\"}"));
        documents.remove("y");
        // Removing an id that is not in the list leaves it as it was.
        documents.remove("q");
        assertEquals("awbz", ids(documents));

        DocumentList to = list("b");
        // The end 5 is past the end of "awbz", and "to" still ends with one b, not two, before w
        // and z.
        documents.copy(1, 5, to);
        assertEquals("bwz", ids(to));
    }

    @Test
    public void parcelRoundTripKeepsTheDocuments() {
        DocumentList documents = DocumentHelper.parseDocumentList("[{\"_id\":\"a\",\"ratio\":0.5},{\"_id\":\"b\"}]");
        Parcel parcel = Parcel.obtain();
        documents.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end, where reading would
        // find nothing.
        parcel.setDataPosition(0);

        DocumentList read = (DocumentList) DocumentList.CREATOR.createFromParcel(parcel);
        assertEquals(DocumentHelper.documentListToString(documents), DocumentHelper.documentListToString(read));
        parcel.recycle();
    }
}
