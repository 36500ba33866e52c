/*
 * Checks a skill title field as it is edited. Text with emoji is cut back to where the edit
 * started, and the title is capped at 6 characters by dropping the overflow from the inserted
 * text. The button is enabled only while the field is non-empty. The corrections call setText from
 * inside onTextChanged, so if this watcher is attached to editText it runs again on the corrected
 * text.
 */
package app.skill.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalralia.app.R;

import app.util.EmojiUtils;

public class SkillTitleWatcher implements TextWatcher {
    private EditText editText;
    private Button button;
    private Context context;
    private Toast toast;

    public SkillTitleWatcher(Context context, EditText editText, Button button) {
        this.editText = editText;
        this.button = button;
        this.context = context;
    }

    /**
     * One Toast is reused, so repeated errors update its text instead of queueing new toasts.
     */
    private void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (EmojiUtils.containsEmoji(s.toString())) {
            showToast(context.getString(R.string.add_skill_error));
            // Keeps only the text before the edit start, dropping the insertion and everything
            // after it: typing an emoji after "ab" leaves "ab".
            editText.setText(s.subSequence(0, start));
            editText.setSelection(start);
            return;
        }

        // the title is limited to 6 characters
        if (s.length() > 6) {
            // Only the excess at the end of the inserted text is dropped; text after it is kept.
            int cut = Math.max(start, start + count - (s.length() - 6));
            // Example: inserting "xyz" at position 2 of "abcde" gives "abxyzcde" (length 8, count
            // 3), so cut is max(2, 3) = 3 and the result is "abx" + "cde" = "abxcde".
            editText.setText(s.subSequence(0, cut).toString() + s.subSequence(start + count, s.length()));
            // min keeps the cursor inside the new text.
            editText.setSelection(Math.min(cut, editText.length()));
            showToast(String.format(context.getString(R.string.add_skill_num_error), String.valueOf(6)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged sees the text after any trimming, so the button state follows the final
        // content.
        if (s.toString().length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }
}
