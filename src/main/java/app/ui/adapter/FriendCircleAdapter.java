/*
 * Binds a list of feed posts to list rows in four layouts (text, image, video and shared link),
 * chosen per row by getItemViewType. getView inflates or recycles a row with a holder for that
 * type, then the matching bind method fills the avatar, name, time, collapsible text, thumbs-up
 * names and a nested reply list, and wires the clicks. User actions open popups or confirmation
 * dialogs that build a Map of request fields and pass it, with the post's index, to the
 * FriendCircleActionListener given through setListener. The inputPopup field keeps the latest
 * reply popup so dismissInputPopup can close it, and the clickable flag gates avatar taps.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.FriendCircleBean;
import com.quanovio.app.my.beans.FriendCircleChatBean;
import com.quanovio.app.my.beans.FriendCircleVideoBean;
import com.quanovio.app.my.beans.FriendCircleZanBean;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.player.JCVideoPlayer;
import com.quanovio.app.my.view.CollapsibleTextView;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.zalralia.app.R;

import app.callback3.OnChatItemChangeListener;
import app.callback3.ResultCallback;
import app.common.link.QrCodeHandler;
import app.common.ui.dialog.AlertDialog2;
import app.core.AppContext;
import app.mall.api.SingleLiveData;
import app.util.AnimationUtil;
import app.util.DensityUtil;
import app.util.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's post list by reference, so a caller that changes it must call
 * notifyDataSetChanged before rows refresh. Every position handed to the listener is an index into
 * this same list.
 */
public class FriendCircleAdapter extends BaseAdapter {
    /**
     * Shared with the caller, not copied; each bind method reads items.get(position) at the moment
     * the row is bound.
     */
    private List<FriendCircleBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May stay null. Every callback site checks it first, and with no listener a confirmed action
     * only closes its popup or dialog.
     */
    private FriendCircleActionListener listener;
    /**
     * Only the most recent reply popup. Each showReplyInputPopup call replaces it, so
     * dismissInputPopup can close only that one.
     */
    private PopupWindow inputPopup;
    // 控制点击事件
    private boolean clickable = true;

    /**
     * Each callback gets a raw Map of request fields built in this adapter and the post's index in
     * items. Keys used: 'id' for a post or reply id, plus 'content' and either 'id' or 'reply_id'
     * for new text.
     */
    public interface FriendCircleActionListener {
        // 删除回复
        public void deleteReply(Map property, int dynamicPosition, int replyPosition);

        // 添加回复
        public void addReply(Map property, int dynamicPosition);

        // 取消点赞
        public void cancelThumbsUp(Map property, int dynamicPosition);

        // 添加点赞
        public void addThumbsUp(Map property, int dynamicPosition);

        // 删除动态
        public void deleteDynamic(Map property, int dynamicPosition);
    }

    /**
     * showReplyInputPopup casts the context to Activity and the collapse callbacks cast it to
     * MyDynamic, so those paths need the adapter to be created with such an activity.
     */
    public FriendCircleAdapter(Context context, List<FriendCircleBean> items) {
        // 创建的实例未被使用
        new SingleLiveData<>();
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the size on each call, so the count follows changes to the shared list once the
        // ListView is notified.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return (0 to 3), so the ListView
        // keeps a separate recycle pool for each layout.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of the checks sets precedence: is_share '1' wins even if the post has videos
        // or images, and any video beats images. Example: is_share '0', one video and three images
        // gives type 2. getVideos and getImgs must return lists, not null.
        FriendCircleBean itemBean = items.get(position);

        if ("1".equals(itemBean.getIs_share())) {
            return 3;
        } else if (itemBean.getVideos().size() > 0) {
            // 视频
            return 2;
        } else if (itemBean.getImgs().size() > 0) {
            // 普通图片
            return 1;
        } else {
            // 文本消息
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this type gets set; the other three stay null, and the bind switch
        // below uses only the matching one.
        int type = getItemViewType(position);
        TextViewHolder textViewHolder = null;
        ImageViewHolder imageViewHolder = null;
        VideoViewHolder videoViewHolder = null;
        ShareViewHolder shareViewHolder = null;

        // A fresh row inflates the layout for its type with attachToRoot false, since the ListView
        // adds the view itself, and caches every child lookup in a holder stored as the view's
        // tag.
        if (convertView == null) {
            switch (type) {
                case 0:
                    textViewHolder = new TextViewHolder();
                    convertView = inflater.inflate(R.layout.friendcircle_item, parent, false);
                    textViewHolder.nickname = (TextView) convertView
                            .findViewById(R.id.nickname);
                    textViewHolder.listView = (NoScrollListView) convertView
                            .findViewById(R.id.listview);
                    textViewHolder.divider = convertView.findViewById(R.id.xian);
                    textViewHolder.zanAll = (LinearLayout) convertView
                            .findViewById(R.id.zanall);
                    textViewHolder.pop = (TextView) convertView.findViewById(R.id.pop);
                    textViewHolder.xiaosanjiao = (ImageView) convertView
                            .findViewById(R.id.xiaosanjiao);
                    textViewHolder.zan = (TextView) convertView.findViewById(R.id.zan);
                    textViewHolder.content = ((CollapsibleTextView) convertView
                            .findViewById(R.id.content));
                    textViewHolder.time = ((TextView) convertView
                            .findViewById(R.id.w_time));
                    textViewHolder.avatar = ((ImageView) convertView
                            .findViewById(R.id.avatar));
                    textViewHolder.owner = ((TextView) convertView
                            .findViewById(R.id.is_owner));
                    textViewHolder.position = ((TextView) convertView
                            .findViewById(R.id.position));
                    // 设置数据
                    convertView.setTag(textViewHolder);
                    break;
                case 1:
                    imageViewHolder = new ImageViewHolder();
                    convertView = inflater
                            .inflate(R.layout.friendcircle1_item, parent, false);
                    imageViewHolder.nickname = (TextView) convertView
                            .findViewById(R.id.nickname);
                    imageViewHolder.listView = (NoScrollListView) convertView
                            .findViewById(R.id.listview);
                    imageViewHolder.divider = convertView.findViewById(R.id.xian);
                    imageViewHolder.zanAll = (LinearLayout) convertView
                            .findViewById(R.id.zanall);
                    imageViewHolder.pop = (TextView) convertView.findViewById(R.id.pop);
                    imageViewHolder.xiaosanjiao = (ImageView) convertView
                            .findViewById(R.id.xiaosanjiao);
                    imageViewHolder.zan = (TextView) convertView.findViewById(R.id.zan);
                    imageViewHolder.content = ((CollapsibleTextView) convertView
                            .findViewById(R.id.content));
                    imageViewHolder.time = ((TextView) convertView
                            .findViewById(R.id.w_time));
                    imageViewHolder.avatar = ((ImageView) convertView
                            .findViewById(R.id.avatar));
                    imageViewHolder.owner = ((TextView) convertView
                            .findViewById(R.id.is_owner));
                    imageViewHolder.position = ((TextView) convertView
                            .findViewById(R.id.position));
                    // Only the image layout has both a grid and a single image view;
                    // bindImageHolder shows one or the other by image count.
                    imageViewHolder.gridView = ((NoScrollGridView) convertView
                            .findViewById(R.id.gridviewimg));
                    imageViewHolder.singleImage = (ImageView) convertView
                            .findViewById(R.id.img);
                    convertView.setTag(imageViewHolder);
                    break;
                case 2:
                    videoViewHolder = new VideoViewHolder();
                    convertView = inflater
                            .inflate(R.layout.friendcircle2_item, parent, false);
                    videoViewHolder.nickname = (TextView) convertView
                            .findViewById(R.id.nickname);
                    videoViewHolder.listView = (NoScrollListView) convertView
                            .findViewById(R.id.listview);
                    videoViewHolder.divider = convertView.findViewById(R.id.xian);
                    videoViewHolder.zanAll = (LinearLayout) convertView
                            .findViewById(R.id.zanall);
                    videoViewHolder.pop = (TextView) convertView.findViewById(R.id.pop);
                    videoViewHolder.xiaosanjiao = (ImageView) convertView
                            .findViewById(R.id.xiaosanjiao);
                    videoViewHolder.zan = (TextView) convertView.findViewById(R.id.zan);
                    videoViewHolder.content = ((CollapsibleTextView) convertView
                            .findViewById(R.id.content));
                    videoViewHolder.time = ((TextView) convertView
                            .findViewById(R.id.w_time));
                    videoViewHolder.avatar = ((ImageView) convertView
                            .findViewById(R.id.avatar));
                    videoViewHolder.owner = ((TextView) convertView
                            .findViewById(R.id.is_owner));
                    videoViewHolder.position = ((TextView) convertView
                            .findViewById(R.id.position));
                    // The video layout adds a player view, which bindVideoHolder sets up from the
                    // post's first video.
                    videoViewHolder.videoPlayer = ((JCVideoPlayer) convertView
                            .findViewById(R.id.player_list_video));
                    convertView.setTag(videoViewHolder);
                    break;
                case 3:
                    shareViewHolder = new ShareViewHolder();
                    convertView = inflater
                            .inflate(R.layout.friendcircle3_item, parent, false);
                    shareViewHolder.nickname = (TextView) convertView
                            .findViewById(R.id.nickname);
                    shareViewHolder.listView = (NoScrollListView) convertView
                            .findViewById(R.id.listview);
                    shareViewHolder.divider = convertView.findViewById(R.id.xian);
                    shareViewHolder.zanAll = (LinearLayout) convertView
                            .findViewById(R.id.zanall);
                    shareViewHolder.pop = (TextView) convertView.findViewById(R.id.pop);
                    shareViewHolder.xiaosanjiao = (ImageView) convertView
                            .findViewById(R.id.xiaosanjiao);
                    shareViewHolder.zan = (TextView) convertView.findViewById(R.id.zan);
                    shareViewHolder.content = ((CollapsibleTextView) convertView
                            .findViewById(R.id.content));
                    shareViewHolder.time = ((TextView) convertView
                            .findViewById(R.id.w_time));
                    shareViewHolder.avatar = ((ImageView) convertView
                            .findViewById(R.id.avatar));
                    shareViewHolder.owner = ((TextView) convertView
                            .findViewById(R.id.is_owner));
                    shareViewHolder.position = ((TextView) convertView
                            .findViewById(R.id.position));
                    // The share layout adds a preview image, a title and a clickable container,
                    // all filled from the post's share info.
                    shareViewHolder.shareImage = ((ImageView) convertView
                            .findViewById(R.id.shareimg));
                    shareViewHolder.shareTitle = ((TextView) convertView
                            .findViewById(R.id.sharetext));
                    shareViewHolder.shareLayout = ((LinearLayout) convertView
                            .findViewById(R.id.fenxiangLinearLayout));
                    convertView.setTag(shareViewHolder);
                    break;
            }

        } else {
            // The ListView hands back only a view from the pool of the same type, so the tag cast
            // here always meets the holder class made for that type.
            switch (type) {
                case 0:
                    textViewHolder = (TextViewHolder) convertView.getTag();
                    break;
                case 1:
                    imageViewHolder = (ImageViewHolder) convertView.getTag();
                    break;
                case 2:
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                    break;
                case 3:
                    shareViewHolder = (ShareViewHolder) convertView.getTag();
                    break;
            }
        }
        // Binding runs for new and recycled rows alike, so each bind method sets every view's
        // visibility in both branches; otherwise a recycled row would keep state from the post it
        // showed before.
        switch (type) {
            case 0:
                bindTextHolder(textViewHolder, position);
                break;
            case 1:
                bindImageHolder(imageViewHolder, position);
                break;
            case 2:
                bindVideoHolder(videoViewHolder, position);
                break;
            case 3:
                bindShareHolder(shareViewHolder, position);
                break;
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener; popups already shown read the field at click time, so they
     * use the newest one.
     */
    public void setListener(FriendCircleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no reply popup has been shown yet or the last one is already closed.
     */
    public void dismissInputPopup() {
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
    }

    /**
     * Only openUserPage reads this flag, so false disables avatar taps while likes, replies and
     * deletes keep working.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /* 文本类型 */

    private void bindTextHolder(TextViewHolder textViewHolder, final int position) {
        // The listeners below capture this bean and position, so each one acts on the post that
        // was at this index when the row was bound.
        final FriendCircleBean friendCircleBean = items.get(position);
        ImageLoader.loadBitmapDisplay(context, friendCircleBean.getAvatar(), textViewHolder.avatar);
        // The shown name falls back to the username when the nickname is null or empty.
        if (!TextUtils.isEmpty(friendCircleBean.getNickname())) {
            textViewHolder.nickname.setText(friendCircleBean.getNickname());
        } else {
            textViewHolder.nickname.setText(friendCircleBean.getUsername());
        }

        // 时间
        textViewHolder.time.setText(DensityUtil.formatTime(friendCircleBean.getW_time()));

        // 文本
        textViewHolder.content.setContent(friendCircleBean.getContent(),
                friendCircleBean.isopen());

        // 展开、关闭监听
        textViewHolder.content.setOnNoticeListener(new ResultCallback() {
            @Override
            public void onResult(int i1, int i2, String ret) {
                // The collapsible view reports its state as a string: 'true' marks the bean
                // expanded, anything else collapsed. Keeping the flag on the bean lets setContent
                // restore it when the row is rebound. On collapse the host MyDynamic list is first
                // jumped to this row with setSelection.
                if ("true".equals(ret)) {
                    friendCircleBean.setIsopen(true);
                } else {
                    ((MyDynamic) context).listView.setSelection(position);
                    friendCircleBean.setIsopen(false);
                }
            }
        });
        // 打开联系人详情
        textViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserPage(friendCircleBean);
            }
        });

        // Only the exact string '0' hides the label; any other value, null included, leaves it
        // visible and is set as its text.
        if ("0".equals(friendCircleBean.getPosition())) {
            textViewHolder.position.setVisibility(View.GONE);
        } else {
            textViewHolder.position.setVisibility(View.VISIBLE);
            textViewHolder.position.setText(friendCircleBean.getPosition());
        }

        // 是否拥有删除权限
        if ("1".equals(friendCircleBean.getIs_owner())) {
            // Only is_owner '1' shows the delete control. A new DeleteDynamicListener is attached
            // on each bind, so it carries this row's current position and topic id.
            textViewHolder.owner.setVisibility(View.VISIBLE);
            textViewHolder.owner
                    .setOnClickListener(new DeleteDynamicListener(position, friendCircleBean
                            .getTopic_id()));
        } else {
            textViewHolder.owner.setVisibility(View.GONE);
        }

        // ListView回复信息
        List<FriendCircleZanBean> friendCircleZanBeans = friendCircleBean.getThumbs_up_users();
        // Both lists are read with no null check, so the bean must supply empty lists when there
        // are no likes or replies.
        List<FriendCircleChatBean> friendCircleChatBeans = friendCircleBean.getReply();
        int chatSize = friendCircleChatBeans.size();
        int zanSize = friendCircleZanBeans.size();

        // Visibility follows the two counts: xiaosanjiao shows if either exists, the divider only
        // if both do, and all four views hide when both are zero. Example: 2 likes and 0 replies
        // shows xiaosanjiao and zanAll, hides the divider and the reply list.
        if (chatSize > 0 || zanSize > 0) {
            textViewHolder.xiaosanjiao.setVisibility(View.VISIBLE);
            if (chatSize > 0 && zanSize > 0) {
                textViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                textViewHolder.divider.setVisibility(View.GONE);
            }
            // 点赞列表信息
            if (zanSize > 0) {
                textViewHolder.zanAll.setVisibility(View.VISIBLE);
                // 获取赞 从左向右显示，逗号分隔
                String zan = "";
                // Appends each like's name and a comma, using the nickname or, if empty, the
                // username; the substring below drops the last comma. Example: nicknames x and y
                // give 'x,y,' then 'x,y'. zanSize above zero keeps the string at least one
                // character long.
                for (int l = 0; l < zanSize; l++) {
                    String nickname = friendCircleZanBeans.get(l).getNikename();
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = friendCircleZanBeans.get(l).getUsername();
                    }
                    zan += nickname + ",";
                }

                textViewHolder.zan.setText(zan.substring(0, zan.length() - 1));

            } else {
                textViewHolder.zanAll.setVisibility(View.GONE);
            }

            if (chatSize > 0) {
                textViewHolder.listView.setVisibility(View.VISIBLE);
                // A new chat adapter is built on every bind over the bean's own reply list, so the
                // nested list shows the replies the bean holds now.
                FriendCircleChatAdapter chatAdapter = new FriendCircleChatAdapter(
                        context, friendCircleChatBeans);
                textViewHolder.listView.setAdapter(chatAdapter);
                // listview点击事件
                chatAdapter.setListener(new OnChatItemChangeListener() {
                    @Override
                    public void onChatItemChanged(int replyPosition, boolean isOwner,
                                                  FriendCircleChatBean friendCircleChatBean) {
                        // The chat adapter reports whether the tapped reply is the user's own. Own
                        // replies get a delete confirmation; others open the input popup in reply
                        // mode, chosen by passing an empty topic id.
                        if (isOwner) {
                            // 是否自己评论
                            showReplyDeleteDialog(position, replyPosition,
                                    friendCircleChatBean);
                        } else {
                            showReplyInputPopup(position, "", friendCircleChatBean);
                        }
                    }
                });
            } else {
                textViewHolder.listView.setVisibility(View.GONE);
            }
        } else {
            textViewHolder.xiaosanjiao.setVisibility(View.GONE);
            textViewHolder.divider.setVisibility(View.GONE);
            textViewHolder.listView.setVisibility(View.GONE);
            textViewHolder.zanAll.setVisibility(View.GONE);
        }

        // 弹出点赞、回复弹出框
        textViewHolder.pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbs-up flag is read when the tap happens, from this bound bean; the row
                // must be rebound after the listener updates the bean before the popup shows a new
                // label.
                showLikePopup(v, position, friendCircleBean.getTopic_id(),
                        friendCircleBean.getIs_thumbs_up());

            }
        });
    }

    /* 普通图片类型 */

    private void bindImageHolder(ImageViewHolder imageViewHolder, final int position) {
        // Same header, text, owner and reply handling as the text row, followed by an image area
        // chosen by the number of images.
        final FriendCircleBean friendCircleBean = items.get(position);

        ImageLoader.loadBitmapDisplay(context, friendCircleBean.getAvatar(), imageViewHolder.avatar);

        if (!TextUtils.isEmpty(friendCircleBean.getNickname())) {
            imageViewHolder.nickname.setText(friendCircleBean.getNickname());
        } else {
            imageViewHolder.nickname.setText(friendCircleBean.getUsername());
        }

        // 时间
        String w_time = friendCircleBean.getW_time();
        imageViewHolder.time.setText(DensityUtil.formatTime(w_time));

        // 文本
        imageViewHolder.content.setContent(friendCircleBean.getContent(),
                friendCircleBean.isopen());

        // 展开、关闭监听
        imageViewHolder.content.setOnNoticeListener(new ResultCallback() {
            @Override
            public void onResult(int i1, int i2, String ret) {
                if ("true".equals(ret)) {
                    friendCircleBean.setIsopen(true);
                } else {
                    ((MyDynamic) context).listView.setSelection(position);
                    friendCircleBean.setIsopen(false);
                }
            }
        });
        //打开联系人详情
        imageViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserPage(friendCircleBean);
            }
        });

        if ("0".equals(friendCircleBean.getPosition())) {
            imageViewHolder.position.setVisibility(View.GONE);
        } else {
            imageViewHolder.position.setVisibility(View.VISIBLE);
            imageViewHolder.position.setText(friendCircleBean.getPosition());
        }

        // 是否拥有删除权限
        if ("1".equals(friendCircleBean.getIs_owner())) {
            imageViewHolder.owner.setVisibility(View.VISIBLE);

            imageViewHolder.owner
                    .setOnClickListener(new DeleteDynamicListener(position, friendCircleBean
                            .getTopic_id()));
        } else {
            imageViewHolder.owner.setVisibility(View.GONE);
        }

        // 网格图片
        List<String> imgs = friendCircleBean.getImgs();

        // ListView回复信息
        List<FriendCircleZanBean> friendCircleZanBeans = friendCircleBean.getThumbs_up_users();

        List<FriendCircleChatBean> friendCircleChatBeans = friendCircleBean.getReply();

        // Type 1 is chosen only when the image list is non-empty, so imgSize is at least 1 here.
        int imgSize = imgs.size();

        int chatSize = friendCircleChatBeans.size();
        int zanSize = friendCircleZanBeans.size();

        if (chatSize > 0 || zanSize > 0) {
            imageViewHolder.xiaosanjiao.setVisibility(View.VISIBLE);
            if (chatSize > 0 && zanSize > 0) {
                imageViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.divider.setVisibility(View.GONE);
            }
            // 点赞列表信息
            if (zanSize > 0) {
                imageViewHolder.zanAll.setVisibility(View.VISIBLE);
                // 获取赞 从左向右显示，逗号分隔
                String zan = "";
                for (int l = 0; l < zanSize; l++) {
                    String nickname = friendCircleZanBeans.get(l).getNikename();
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = friendCircleZanBeans.get(l).getUsername();
                    }
                    zan += nickname + ",";
                }

                imageViewHolder.zan.setText(zan.substring(0, zan.length() - 1));
            } else {
                imageViewHolder.zanAll.setVisibility(View.GONE);
            }

            if (chatSize > 0) {
                imageViewHolder.listView.setVisibility(View.VISIBLE);
                FriendCircleChatAdapter chatAdapter = new FriendCircleChatAdapter(
                        context, friendCircleChatBeans);
                imageViewHolder.listView.setAdapter(chatAdapter);
                // listview点击事件
                chatAdapter.setListener(new OnChatItemChangeListener() {
                    @Override
                    public void onChatItemChanged(int replyPosition, boolean isOwner,
                                                  FriendCircleChatBean bean) {
                        if (isOwner) {
                            // 是否自己评论
                            showReplyDeleteDialog(position, replyPosition, bean);
                        } else {
                            showReplyInputPopup(position, "", bean);
                        }
                    }
                });
            } else {
                imageViewHolder.listView.setVisibility(View.GONE);
            }
        } else {
            imageViewHolder.xiaosanjiao.setVisibility(View.GONE);
            imageViewHolder.divider.setVisibility(View.GONE);
            imageViewHolder.listView.setVisibility(View.GONE);
            imageViewHolder.zanAll.setVisibility(View.GONE);
        }

        // One image gets its own sized view and hides the grid; two or more hide the single view
        // and use the grid.
        if (imgSize == 1) {
            // 单张图片
            imageViewHolder.singleImage.setVisibility(View.VISIBLE);
            imageViewHolder.gridView.setVisibility(View.GONE);

            ViewGroup.LayoutParams pf = imageViewHolder.singleImage
                    .getLayoutParams();
            // Width and height arrive as strings and are used as pixel sizes; a value that is not
            // a number makes parseFloat throw NumberFormatException.
            float width = Float.parseFloat(friendCircleBean.getWidth());
            float height = Float.parseFloat(friendCircleBean.getHeight());
            // Images taller than 250 dp are set to exactly 250 dp high and the width is scaled by
            // the same ratio, keeping the aspect; shorter ones keep their raw size. Example: if
            // height 800 px converts to 400 dp and dpToPx(250) gives 500, width 600 becomes 600 ×
            // 500 / 800 = 375 px.
            if (DensityUtil.pxToDp(context, height) > 250) {
                float mul = width
                        * (DensityUtil.dpToPx(context, 250) / height);
                pf.width = (int) (mul);
                pf.height = DensityUtil.dpToPx(context, 250);
            } else {
                pf.width = (int) width;
                pf.height = (int) height;
            }
            imageViewHolder.singleImage.setLayoutParams(pf);
            // 加载图片
            ImageLoader.loadBitmapDisplay(context, imgs.get(0),
                    imageViewHolder.singleImage);

            // Sends the image list, start index 0 and this view's screen bounds to the Photo
            // activity, using the same three extras that ImagePreviewClickListener sends for the
            // grid.
            imageViewHolder.singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<LocationBean> list = new ArrayList<>();
                    LocationBean locationBean = new LocationBean();
                    int[] location = new int[2];
                    imageViewHolder.singleImage.getLocationOnScreen(location);
                    locationBean.setLocationX(location[0]);
                    locationBean.setLocationY(location[1]);
                    locationBean.setWidth(view.getWidth());
                    locationBean.setHeight(view.getHeight());
                    list.add(locationBean);
                    Intent intent = new Intent(context, Photo.class);
                    // The cast needs the bean's list to really be an ArrayList; any other List
                    // type throws ClassCastException when the image is tapped.
                    intent.putExtra("images", (ArrayList<String>) imgs);
                    intent.putExtra("position", 0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("locationlist", list);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            imageViewHolder.singleImage.setVisibility(View.GONE);
            imageViewHolder.gridView.setVisibility(View.VISIBLE);
            // Two images use a two-column grid with the image adapter's flag true; three or more
            // use three columns with the flag false.
            if (imgSize == 2) {
                imageViewHolder.gridView.setNumColumns(2);
                imageViewHolder.gridView.setAdapter(new FriendCircleImageAdapter(context, imgs, true));
            } else {
                imageViewHolder.gridView.setNumColumns(3);
                imageViewHolder.gridView
                        .setAdapter(new FriendCircleImageAdapter(context, imgs, false));

            }
            // The click listener measures the grid's children when tapped, not now, so it sees
            // their positions at that moment.
            imageViewHolder.gridView.setOnItemClickListener(new ImagePreviewClickListener(
                    imageViewHolder.gridView, imgs));

        }

        // 弹出点赞、回复弹出框
        imageViewHolder.pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLikePopup(v, position, friendCircleBean.getTopic_id(),
                        friendCircleBean.getIs_thumbs_up());

            }
        });
    }

    /* 视频类型 */
    private void bindVideoHolder(VideoViewHolder videoViewHolder, final int position) {
        // Same header, owner and reply handling as the text row, with a video player in place of
        // images.
        final FriendCircleBean friendCircleBean = items.get(position);

        ImageLoader.loadBitmapDisplay(context, friendCircleBean.getAvatar(), videoViewHolder.avatar);

        if (!TextUtils.isEmpty(friendCircleBean.getNickname())) {
            videoViewHolder.nickname.setText(friendCircleBean.getNickname());
        } else {
            videoViewHolder.nickname.setText(friendCircleBean.getUsername());
        }

        // 时间
        String w_time = friendCircleBean.getW_time();
        videoViewHolder.time.setText(DensityUtil.formatTime(w_time));

        // 文本
        if (!TextUtils.isEmpty(friendCircleBean.getContent())) {
            videoViewHolder.content.setContent(friendCircleBean.getContent(),
                    friendCircleBean.isopen());

            // 展开、关闭监听
            videoViewHolder.content.setOnNoticeListener(new ResultCallback() {
                @Override
                public void onResult(int i1, int i2, String ret) {
                    if ("true".equals(ret)) {
                        friendCircleBean.setIsopen(true);
                    } else {
                        ((MyDynamic) context).listView.setSelection(position);
                        friendCircleBean.setIsopen(false);
                    }
                }
            });
        } else {
            videoViewHolder.content.setContent("", false);
        }
        //打开联系人详情
        videoViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserPage(friendCircleBean);
            }
        });

        if ("0".equals(friendCircleBean.getPosition())) {
            videoViewHolder.position.setVisibility(View.GONE);
        } else {
            videoViewHolder.position.setVisibility(View.VISIBLE);
            videoViewHolder.position.setText(friendCircleBean.getPosition());
        }
        // 视频
        List<FriendCircleVideoBean> videos = friendCircleBean.getVideos();

        // Type 2 is chosen only when the video list is non-empty, so index 0 exists. Only the
        // first video is used, with its image as the second argument and an empty string and false
        // as the last two.
        videoViewHolder.videoPlayer.setUp(videos.get(0).getVideo(), videos
                .get(0).getImg(), "", false);

        // 是否拥有删除权限
        if ("1".equals(friendCircleBean.getIs_owner())) {
            videoViewHolder.owner.setVisibility(View.VISIBLE);

            videoViewHolder.owner
                    .setOnClickListener(new DeleteDynamicListener(position, friendCircleBean
                            .getTopic_id()));
        } else {
            videoViewHolder.owner.setVisibility(View.GONE);
        }

        // ListView回复信息
        List<FriendCircleZanBean> friendCircleZanBeans = friendCircleBean.getThumbs_up_users();
        List<FriendCircleChatBean> friendCircleChatBeans = friendCircleBean.getReply();
        int chatSize = friendCircleChatBeans.size();
        int zanSize = friendCircleZanBeans.size();

        if (chatSize > 0 || zanSize > 0) {
            videoViewHolder.xiaosanjiao.setVisibility(View.VISIBLE);
            if (chatSize > 0 && zanSize > 0) {
                videoViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.divider.setVisibility(View.GONE);
            }
            // 点赞列表信息
            if (zanSize > 0) {
                videoViewHolder.zanAll.setVisibility(View.VISIBLE);
                // 获取赞 从左向右显示，逗号分隔
                String zan = "";
                for (int l = 0; l < zanSize; l++) {
                    String nickname = friendCircleZanBeans.get(l).getNikename();
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = friendCircleZanBeans.get(l).getUsername();
                    }
                    zan += nickname + ",";
                }

                videoViewHolder.zan.setText(zan.substring(0, zan.length() - 1));

            } else {
                videoViewHolder.zanAll.setVisibility(View.GONE);
            }

            if (chatSize > 0) {
                videoViewHolder.listView.setVisibility(View.VISIBLE);
                FriendCircleChatAdapter chatAdapter = new FriendCircleChatAdapter(
                        context, friendCircleChatBeans);
                videoViewHolder.listView.setAdapter(chatAdapter);
                // listview点击事件
                chatAdapter.setListener(new OnChatItemChangeListener() {
                    @Override
                    public void onChatItemChanged(int replyPosition, boolean isOwner,
                                                  FriendCircleChatBean friendCircleChatBean) {
                        if (isOwner) {
                            // 是否自己评论
                            showReplyDeleteDialog(position, replyPosition,
                                    friendCircleChatBean);
                        } else {
                            showReplyInputPopup(position, "", friendCircleChatBean);
                        }
                    }
                });
            } else {
                videoViewHolder.listView.setVisibility(View.GONE);
            }
        } else {
            videoViewHolder.xiaosanjiao.setVisibility(View.GONE);
            videoViewHolder.divider.setVisibility(View.GONE);
            videoViewHolder.listView.setVisibility(View.GONE);
            videoViewHolder.zanAll.setVisibility(View.GONE);
        }

        // 弹出点赞、回复弹出框
        videoViewHolder.pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLikePopup(v, position, friendCircleBean.getTopic_id(),
                        friendCircleBean.getIs_thumbs_up());

            }
        });
    }

    /* 分享类型 */
    private void bindShareHolder(ShareViewHolder shareViewHolder, final int position) {
        // Same header, text, owner and reply handling as the text row, plus a share preview read
        // from the post's share info.
        final FriendCircleBean friendCircleBean = items.get(position);

        ImageLoader.loadBitmapDisplay(context, friendCircleBean.getAvatar(), shareViewHolder.avatar);

        if (!TextUtils.isEmpty(friendCircleBean.getNickname())) {
            shareViewHolder.nickname.setText(friendCircleBean.getNickname());
        } else {
            shareViewHolder.nickname.setText(friendCircleBean.getUsername());
        }

        // 时间
        String w_time = friendCircleBean.getW_time();
        shareViewHolder.time.setText(DensityUtil.formatTime(w_time));

        // The share info is serialized with Gson and parsed back as a JSONObject to read fields by
        // name. 'head' and 'image_url' are required; a missing key throws JSONException, which is
        // printed, and the title, image and click setup below it in the try are skipped. A null
        // share info becomes the text 'null', which also fails to parse.
        final String shareInfo = new Gson().toJson(friendCircleBean.getShare_info());
        try {
            final JSONObject json = new JSONObject(shareInfo);
            shareViewHolder.shareTitle.setText(json.getString("head"));
            //加载图片
            ImageLoader.loadBitmapDisplay(context, json.getString("image_url"), shareViewHolder.shareImage);

            shareViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 'url' key is read only at click time from the captured JSONObject, so a
                    // missing url fails then and is printed without opening anything.
                    QrCodeHandler handler = QrCodeHandler.create3(context);
                    try {
                        handler.handleScanResult(json.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // 文本
        shareViewHolder.content.setContent(friendCircleBean.getContent(),
                friendCircleBean.isopen());

        // 展开、关闭监听
        shareViewHolder.content.setOnNoticeListener(new ResultCallback() {
            @Override
            public void onResult(int i3, int i2, String ret) {
                if ("true".equals(ret)) {
                    friendCircleBean.setIsopen(true);
                } else {
                    ((MyDynamic) context).listView.setSelection(position);
                    friendCircleBean.setIsopen(false);
                }
            }
        });

        //打开联系人详情
        shareViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserPage(friendCircleBean);
            }
        });

        if ("0".equals(friendCircleBean.getPosition())) {
            shareViewHolder.position.setVisibility(View.GONE);
        } else {
            shareViewHolder.position.setVisibility(View.VISIBLE);
            shareViewHolder.position.setText(friendCircleBean.getPosition());
        }

        // 是否拥有删除权限
        if ("1".equals(friendCircleBean.getIs_owner())) {
            shareViewHolder.owner.setVisibility(View.VISIBLE);

            shareViewHolder.owner
                    .setOnClickListener(new DeleteDynamicListener(position, friendCircleBean
                            .getTopic_id()));
        } else {
            shareViewHolder.owner.setVisibility(View.GONE);
        }

        // ListView回复信息
        List<FriendCircleZanBean> friendCircleZanBeans = friendCircleBean.getThumbs_up_users();
        List<FriendCircleChatBean> friendCircleChatBeans = friendCircleBean.getReply();
        int chatSize = friendCircleChatBeans.size();
        int zanSize = friendCircleZanBeans.size();

        if (chatSize > 0 || zanSize > 0) {
            shareViewHolder.xiaosanjiao.setVisibility(View.VISIBLE);
            if (chatSize > 0 && zanSize > 0) {
                shareViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                shareViewHolder.divider.setVisibility(View.GONE);
            }
            // 点赞列表信息
            if (zanSize > 0) {
                shareViewHolder.zanAll.setVisibility(View.VISIBLE);
                // 获取赞 从左向右显示，逗号分隔
                String zan = "";
                for (int l = 0; l < zanSize; l++) {
                    String nickname = friendCircleZanBeans.get(l).getNikename();
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = friendCircleZanBeans.get(l).getUsername();
                    }
                    zan += nickname + ",";
                }

                shareViewHolder.zan.setText(zan.substring(0, zan.length() - 1));

            } else {
                shareViewHolder.zanAll.setVisibility(View.GONE);
            }

            if (chatSize > 0) {
                shareViewHolder.listView.setVisibility(View.VISIBLE);
                FriendCircleChatAdapter chatAdapter = new FriendCircleChatAdapter(
                        context, friendCircleChatBeans);
                shareViewHolder.listView.setAdapter(chatAdapter);
                // listview点击事件
                chatAdapter.setListener(new OnChatItemChangeListener() {
                    @Override
                    public void onChatItemChanged(int replyPosition, boolean isOwner,
                                                  FriendCircleChatBean friendCircleChatBean) {
                        if (isOwner) {
                            // 是否自己评论
                            showReplyDeleteDialog(position, replyPosition,
                                    friendCircleChatBean);
                        } else {
                            showReplyInputPopup(position, "", friendCircleChatBean);
                        }
                    }
                });
            } else {
                shareViewHolder.listView.setVisibility(View.GONE);
            }
        } else {
            shareViewHolder.xiaosanjiao.setVisibility(View.GONE);
            shareViewHolder.divider.setVisibility(View.GONE);
            shareViewHolder.listView.setVisibility(View.GONE);
            shareViewHolder.zanAll.setVisibility(View.GONE);
        }

        // 弹出点赞、回复弹出框
        shareViewHolder.pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLikePopup(v, position, friendCircleBean.getTopic_id(),
                        friendCircleBean.getIs_thumbs_up());

            }
        });
    }

    // 打开联系人详情
    private void openUserPage(FriendCircleBean friendCircleBean) {
        // Compares the logged-in account name with the poster's username: the user's own posts
        // open MyDynamic with uid and username extras, and anyone else's open a detail screen
        // through the router with a Chat built from 0, the uid and the username.
        if (clickable) {
            if (AppContext.getInstance()
                    .getAccount().getUserName().equals(friendCircleBean.getUsername())) {
                Intent intent = new Intent(context, MyDynamic.class);
                intent.putExtra("uid", friendCircleBean.getUid());
                intent.putExtra("username", friendCircleBean.getUsername());
                context.startActivity(intent);
            } else {
                ActivityRouter.startPContentActivity(context, "com.quanovio.app.im.ui.fragment.detial.single.DetailFragment", new Chat
                        (0, friendCircleBean.getUid(), friendCircleBean.getUsername()));
            }
        }
    }

    // 显示回复删除对话框
    private void showReplyDeleteDialog(final int position, final int replyPosition,
                                       final FriendCircleChatBean bean) {
        // The dialog is shown before its listener is set. Both buttons dismiss it, and only Yes
        // builds a request map holding the reply's id under 'id'.
        final AlertDialog2 dialog = new AlertDialog2(context, "确认删除我的评论?");
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                dialog.dismiss();

                Map property = new HashMap();
                property.put("id", bean.getReply_id());

                if (listener != null) {
                    // replyPosition indexes the post's reply list and position indexes items, so
                    // the listener can remove the right reply from the right post.
                    listener.deleteReply(property, position, replyPosition);
                }
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }

    // 弹出框
    private void showLikePopup(final View v, final int position, final String topicId, final String is_thumbs_up) {
        // Inflates a new popup on every tap and keeps no field for it; being focusable and
        // outside-touchable with a background, it closes on a touch outside or on Back.
        View view = LayoutInflater.from(context).inflate(R.layout.friendcircle_item_pop, null);

        // 赞、取消
        final TextView zan = (TextView) view.findViewById(R.id.zan);

        // 赞图片
        final ImageView likeImage = (ImageView) view.findViewById(R.id.xinimg);

        // 创建动态窗口
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.friendcircleeditpop);
        // 设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // 更新窗口
        window.update();
        // 计算popupwindow在屏幕中的位置
        int[] location = new int[2];
        // The popup's left edge is placed 130 dp left of the tapped view's screen x, at the same
        // y; NO_GRAVITY makes these plain screen coordinates. Example: view at x 900 px, with
        // dpToPx(130) giving 390, puts the popup at x 510.
        v.getLocationOnScreen(location);
        window.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - DensityUtil.dpToPx(
                context, 130), location[1]);

        // 判断当前View是否已经点赞过
        if ("1".equals(is_thumbs_up)) {
            // Picks one of two label strings from the thumbs-up flag passed in: '1' selects the
            // first, any other value, null included, the second.
            zan.setText(context.getString(R.string.app_string_363));

        } else {
            zan.setText(context.getString(R.string.app_string_364));
        }
        // 点赞、取消
        view.findViewById(R.id.dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animates the like image and leaves the popup open; the flag passed in picks the
                // action, '1' sending cancelThumbsUp and anything else addThumbsUp, both with the
                // topic id under 'id'.
                AnimationUtil.startLikeAnimation(likeImage);
                // 取消赞与已赞监听
                Map property = new HashMap();
                property.put("id", topicId);
                if ("1".equals(is_thumbs_up)) {
                    if (listener != null) {
                        listener.cancelThumbsUp(property, position);
                    }
                } else {
                    if (listener != null) {
                        listener.addThumbsUp(property, position);
                    }
                }
            }
        });

        // 评论
        view.findViewById(R.id.pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like popup is closed first, and passing the real topic id opens the input
                // popup in comment mode on this post.
                window.dismiss();
                showReplyInputPopup(position, topicId, null);
            }
        });
    }

    /**
     * The topic id is the mode switch: an empty string means a reply to friendCircleChatBean,
     * which must then be non-null, and any other value means a new comment on the post at
     * position. The hint and the request map both follow that mode.
     */
    private void showReplyInputPopup(final int position, final String topicId, final FriendCircleChatBean friendCircleChatBean) {
        // 评论弹出框
        View pinglun = LayoutInflater.from(context).inflate(R.layout.pinglun_pop, null);
        final EditText editText = (EditText) pinglun.findViewById(R.id.chattext);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.requestFocus();
        if ("".equals(topicId)) {
            // 回复
            String nickname = "";
            if (!TextUtils.isEmpty(friendCircleChatBean.getFrom_nickname())) {
                nickname = friendCircleChatBean.getFrom_nickname();
            } else {
                nickname = friendCircleChatBean.getFrom_username();
            }
            // Hint is a resource prefix, then the replied-to person's nickname or, if empty,
            // username, then a full-width colon.
            editText.setHint(context.getString(R.string.app_string_365) + nickname + "：");
        } else {
            // 评论
            String nickname = "";
            if (!TextUtils.isEmpty(items.get(position).getNickname())) {
                nickname = items.get(position).getNickname();
            } else {
                nickname = items.get(position).getUsername();
            }

            editText.setHint(context.getString(R.string.app_string_366) + nickname + "：");
        }

        final Button button = (Button) pinglun.findViewById(R.id.go);
        // One input manager is shared by the delayed show, the dismiss listener and the send
        // button below.
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 创建可获取焦点的弹出框
        inputPopup = new PopupWindow(pinglun, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画，底部弹出框
        inputPopup.setAnimationStyle(R.style.dialogAnim);
        // 设置透明背景
        inputPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // The popup takes focus so the EditText can receive typing, and a touch outside closes it.
        inputPopup.setFocusable(true);
        inputPopup.setOutsideTouchable(true);
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // setSoftInputMode replaces the mode set just above, so the popup ends with adjust-resize
        // only.
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is shown using the activity's decor view as the anchor. With BOTTOM
        // gravity, the window is pinned to the bottom of the screen.
        inputPopup.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        //popupwindow 消失时关闭键盘
        inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every way of closing the popup (outside touch, Back or the send button) runs this
            // and hides the keyboard.
            @Override
            public void onDismiss() {
                imm.hideSoftInputFromWindow(editText
                        .getWindowToken(), 0);
            }
        });
        // The keyboard is requested 300 ms after the popup is shown, from a new Timer; the
        // EditText already asked for focus before the popup was created.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 300);

        // 评论输入内容
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Send is enabled only while the text is non-empty. Whitespace counts as content.
                // Before the first edit, the button stays disabled as the layout starts it.
                if (("").equals(editText.getText().toString())) {
                    button.setEnabled(false);
                } else {
                    button.setEnabled(true);
                }
            }
        });
        // 发布点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply mode sends the text under 'content' and the tapped reply's id under
                // 'reply_id'; comment mode sends the text and the post's topic id under 'id'. Both
                // modes go to addReply with the post's position.
                Map property = new HashMap();
                if ("".equals(topicId)) {
                    property.put("content", editText.getText().toString());
                    property.put("reply_id", friendCircleChatBean.getReply_id());
                } else {
                    property.put("content", editText.getText()
                            .toString());
                    property.put("id", topicId);
                }
                // 隐藏键盘
                imm.hideSoftInputFromWindow(editText
                        .getWindowToken(), 0);
                // Dismissing also runs the dismiss listener, so the keyboard is hidden there too;
                // the request is handed to the listener only after the popup has closed.
                inputPopup.dismiss();
                if (listener != null) {
                    listener.addReply(property, position);
                }
            }
        });
    }

    /**
     * Caches the image row's child views so recycled rows skip findViewById; getView fills it once
     * per new view.
     */
    class ImageViewHolder {
        TextView nickname;
        NoScrollListView listView;
        NoScrollGridView gridView;
        ImageView singleImage;
        View divider;
        LinearLayout zanAll;
        TextView pop;
        ImageView xiaosanjiao;
        TextView zan;
        CollapsibleTextView content;
        TextView time;
        ImageView avatar;
        TextView owner;
        TextView position;
    }

    /**
     * Caches the video row's child views, including the player that bindVideoHolder sets up on
     * every bind.
     */
    class VideoViewHolder {
        TextView nickname;
        NoScrollListView listView;
        JCVideoPlayer videoPlayer;
        View divider;
        LinearLayout zanAll;
        TextView pop;
        ImageView xiaosanjiao;
        TextView zan;
        CollapsibleTextView content;
        TextView time;
        ImageView avatar;
        TextView owner;
        TextView position;
    }

    /**
     * Caches the text row's child views; the other three holders repeat these fields and add their
     * own media views.
     */
    class TextViewHolder {
        TextView nickname;
        NoScrollListView listView;
        View divider;
        LinearLayout zanAll;
        TextView pop;
        ImageView xiaosanjiao;
        TextView zan;
        CollapsibleTextView content;
        TextView time;
        ImageView avatar;
        TextView owner;
        TextView position;
    }

    /**
     * Caches the share row's child views, including the preview image, title and container that
     * bindShareHolder fills from share info.
     */
    class ShareViewHolder {
        TextView nickname;
        NoScrollListView listView;
        ImageView shareImage;
        TextView shareTitle;
        LinearLayout shareLayout;
        View divider;
        LinearLayout zanAll;
        TextView pop;
        ImageView xiaosanjiao;
        TextView zan;
        CollapsibleTextView content;
        TextView time;
        ImageView avatar;
        TextView owner;
        TextView position;
    }

    // 删除动态监听
    class DeleteDynamicListener implements View.OnClickListener {
        /**
         * Stores the position and topic id from bind time, so a delete confirmed later refers to
         * the post this row showed then.
         */
        int position;
        String topicId;

        DeleteDynamicListener(int position, String topicId) {
            this.position = position;
            this.topicId = topicId;
        }

        @Override
        public void onClick(View view) {
            // Reacts only to the view with id is_owner, which is the only view this listener is
            // attached to here; any other id does nothing.
            switch (view.getId()) {
                case R.id.is_owner:
                    final AlertDialog2 dialog2 = new AlertDialog2(context, "确认删除我的动态?");
                    dialog2.show();
                    dialog2.setListener(new AlertDialog2.AlertListener() {
                        @Override
                        public void onYes() {
                            dialog2.dismiss();
                            if (listener != null) {
                                Map property = new HashMap();
                                // The request map holds the post's topic id under 'id'. The
                                // listener check comes after dismiss, so with no listener Yes only
                                // closes the dialog.
                                property.put("id", DeleteDynamicListener.this.topicId);
                                listener.deleteDynamic(property, position);
                            }
                        }

                        @Override
                        public void onNo() {
                            dialog2.dismiss();
                        }
                    });

                    break;

            }
        }
    }

    /**
     * Opens the Photo activity for a grid of images, sending the list, the tapped index and the
     * on-screen bounds of every image.
     */
    class ImagePreviewClickListener implements AdapterView.OnItemClickListener {
        NoScrollGridView gridView;
        List<String> images;

        public ImagePreviewClickListener(NoScrollGridView gridView, List<String> images) {
            this.gridView = gridView;
            this.images = images;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            ArrayList<LocationBean> list = new ArrayList<LocationBean>();
            LocationBean locationBean = null;
            int[] location = new int[2];

            // Child i of the grid is taken as image i, so every image must be a laid-out child;
            // getChildAt returns null for an index with no child, and the call on it then throws.
            // The location array is reused because its values are copied into each bean.
            for (int i = 0, size = images.size(); i < size; i++) {
                locationBean = new LocationBean();
                View imageView = gridView.getChildAt(i);
                imageView.getLocationOnScreen(location);
                locationBean.setLocationX(location[0]);
                locationBean.setLocationY(location[1]);
                locationBean.setWidth(imageView.getWidth());
                locationBean.setHeight(imageView.getHeight());
                list.add(locationBean);
            }

            Intent intent = new Intent(context, Photo.class);
            intent.putExtra("images", (ArrayList<String>) images);
            // The tapped grid index is sent as the start position, next to the bounds list
            // covering all images.
            intent.putExtra("position", position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationlist", list);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

}
