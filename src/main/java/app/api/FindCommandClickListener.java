/*
 * Dialog button handler that reports action 3 for a fixed adapter position to the listener
 * returned by FindCommandAdapter.getListener, ignoring which button was pressed.
 */
package app.api;

import android.content.DialogInterface;

import com.quanovio.app.article.FindCommandAdapter;

public class FindCommandClickListener implements DialogInterface.OnClickListener {
    public final FindCommandAdapter adapter;
    public final int position;

    public FindCommandClickListener(FindCommandAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        FindCommandAdapter.getListener(this.adapter).onAction(position,3);
    }
}
