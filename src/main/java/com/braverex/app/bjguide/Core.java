/*
 * Application-wide singleton that adds a read-only view of a SQLite-backed "record" table to the
 * shared core. init opens the storage, and listAll then returns every row ordered by id.
 * listTitles and listAllAsHTML each re-run that query and reshape the rows into a list of titles
 * or one HTML page with an anchor per entry. init must run first, because storage is null until
 * then.
 */
package com.braverex.app.bjguide;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.braverex.msutils.MSAppCore;
import com.dradato.core.utils.Utils;
import com.dradato.polydata.Document;
import com.dradato.polydata.DocumentList;
import com.dradato.polydata.storage.PolySQLStorage;

import java.util.ArrayList;
import java.util.List;

public class Core extends MSAppCore {

	private PolySQLStorage storage;

	public static Core getInstance() {
		return getInstance(Core.class);
	}

    @Override
    public void init(Context context, String preferencesPrefix) {
        super.init(context, preferencesPrefix);
        // Falls back to 1 when the package lookup fails; otherwise the installed versionCode is
        // passed to the storage as its database version.
        int version = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        storage = new PolySQLStorage(context, "record", "record", version);
        storage.open();
    }

	public DocumentList listAll() {
		return storage.execSQL("SELECT * FROM record ORDER BY id ASC", null);
	}

	public List<String> listTitles(){
		List<String> list = new ArrayList<String>();
		DocumentList all = listAll();
		for (int i = 0; i < all.size(); i++) {
			Document document = all.get(i);
			// The empty-string prefix turns a missing title into the text "null" instead of
			// throwing.
			list.add("" + document.get("title"));
		}
		return list;
	}
	
	public String listAllAsHTML(){
		StringBuilder stringBuilder = new StringBuilder();
		DocumentList all = listAll();
		for (int i = 0; i < all.size(); i++) {
			Document document = all.get(i);
			String title = "" + document.get("title");
			String text = "" + document.get("text");
			// An anchor named from the title comes before each heading so links can target that
			// entry; the text column is appended unchanged, so it is expected to be HTML already.
			String blockName = Utils.genLink(title);
			stringBuilder.append("<a name=\"" + blockName + "\"> </a>");
			stringBuilder.append("<h1>" + title + "</h1>");
			stringBuilder.append(text);
		}
		return stringBuilder.toString();
	}
	
	
}
