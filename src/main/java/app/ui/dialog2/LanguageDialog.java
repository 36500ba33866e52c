/*
 * Shows a single-choice list of languages with the current one marked, and reports a different
 * choice to LanguageSelectedListener. show rebuilds the items from two parallel arrays:
 * languages[i] is the value and labelIds[i] its string resource. It then opens a RadioListDialog
 * over them. Clicking any row dismisses the dialog.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import app.shared.core.module.model.LanguageItem;
import app.res.IdRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog {
	public String currentLanguage;
	public Context context;
	public String[] languages;
	public int[] labelIds;
	public LanguageSelectedListener listener;
	public List<LanguageItem> items = new ArrayList<LanguageItem>();

	public LanguageDialog(Context context, String currentLanguage, String[] languages, int[] labels, LanguageSelectedListener listener) {
		this.context = context;
		this.currentLanguage = currentLanguage;
		this.languages = languages;
		this.labelIds = labels;
		this.listener = listener;
	}

	public void show() {
		// Cleared first so calling show again does not duplicate rows.
		items.clear();
		// labelIds must be at least as long as languages, because both are read at index i.
		for (int i = 0; i < languages.length; i++) {
			String l = languages[i];
			LanguageItem item = new LanguageItem();
			item.value = l;
			if (l.equals(currentLanguage)) {
				item.selected = true;
			} else {
				item.selected = false;
			}

			item.label = context.getString(labelIds[i]);
			items.add(item);
		}

		final RadioListDialog dialog = new RadioListDialog(context, context.getString(StringRes.change_language), items);
		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LanguageItem item = items.get(position);
				// Tapping the language already in use only dismisses, with no callback.
				if (!item.value.equals(currentLanguage)) {
					if (view != null) {
						RadioButton radioButton = (RadioButton) view.findViewById(IdRes.radio_btn);
						if (radioButton != null) {
							radioButton.setChecked(true);
						}
					}

					// Stored so a later show marks the new choice as selected.
					currentLanguage = item.value;
					if (listener != null) {
						listener.onSelected(currentLanguage);
					}
				}

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public interface LanguageSelectedListener {
		public void onSelected(String language);
	}
}
