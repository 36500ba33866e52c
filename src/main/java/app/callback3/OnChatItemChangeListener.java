/*
 * Reports a chat item's selection change with its position and bean.
 */
package app.callback3;

import com.quanovio.app.my.beans.FriendCircleChatBean;

public interface OnChatItemChangeListener {
    void onChatItemChanged(int position, boolean isSelect, FriendCircleChatBean bean);
}
