/*
 * Shows a list of skill-exchange posts, one row each. For each row it shows the poster, the remark
 * text, the skills offered and wanted, the images, the names of users who liked it and its
 * comments. getView builds or reuses a row and caches its views in a ViewHolder; bindView then
 * fills those views and attaches click handlers. Every action (delete a post, like or unlike,
 * comment, reply, delete a comment) calls SkillRepository with a callback. On success the callback
 * changes the bean or its lists in place and refreshes the list; on failure it shows a toast
 * through showResultMessage. Popups and toasts are kept in fields that are reused between rows.
 */
package app.skill.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.skill.bean.SkillCenterBean;
import com.quanovio.app.my.skill.bean.SkillReplyBean;
import com.quanovio.app.my.view.EmojiTextView;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.ui.dialog.LoadingDialog;
import app.util.DensityUtil;
import app.util.ImageHelper;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.common.link.QrCodeHandler;
import app.common.text.TextLinkParser;
import app.skill.api.SkillRepository;
import app.common.ui.dialog.AlertDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// 技能详情适配器
public class SkillCenterAdapter extends BaseAdapter {
    public Context context;
    /**
     * One repository instance handles every network action started from the rows and dialogs
     * below.
     */
    public SkillRepository skillService = SkillRepository.getInstance();
    public LayoutInflater inflater;
    /**
     * This is the caller's list, not a copy: deleting a post removes the bean from it directly.
     */
    public List<SkillCenterBean> centers;
    /**
     * Read once, at construction. Its innerAccount is compared with user ids to decide which
     * delete and reply actions the current user is offered.
     */
    public Account account;
    /**
     * Holds only the most recently opened comment popup. showCommentPopup overwrites it, and
     * dismissPopup and the send button close whatever it holds at that moment.
     */
    public PopupWindow popupWindow;
    public InputMethodManager inputMethodManager;
    /**
     * Created lazily and then reused, so a new message replaces the text of the toast already
     * showing instead of queueing a second toast.
     */
    public Toast toast;

    /**
     * Takes the context and the shared list, and caches the inflater, the logged-in account and
     * the input method manager that the popups use.
     */
    public SkillCenterAdapter(Context context, List<SkillCenterBean> list) {
        this.context = context;
        this.centers = list;
        this.inflater = LayoutInflater.from(context);
        account = AppContext.getInstance().getAccount();
        new LoadingDialog(context, context.getString(R.string.hold_on));
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must not be null: the row count is read straight from it, and removals show up
        // after notifyDataSetChanged.
        return centers.size();
    }

    @Override
    public Object getItem(int position) {
        return centers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after a post is deleted every later row's id shifts down by
        // one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row: inflate the layout and cache each child view in a ViewHolder stored
        // as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.skill_center_item, null);
            ViewHolder.setNickname(holder, (TextView) convertView.findViewById(R.id.nickname));// 名称
            ViewHolder.setCanSkillGrid(holder, ((NoScrollGridView) convertView.findViewById(R.id.can_skill_gridview)));// 能提供的
            ViewHolder.setWantSkillGrid(holder, ((NoScrollGridView) convertView.findViewById(R.id.want_skill_gridview)));// 需求的
            ViewHolder.setCommentList(holder, ((NoScrollListView) convertView.findViewById(R.id.listview)));// 评论列表
            ViewHolder.setDivider(holder, (View) convertView.findViewById(R.id.xian));// 分割线
            ViewHolder.setThumbsUpLayout(holder, ((LinearLayout) convertView.findViewById(R.id.zanall)));// 点赞列表
            ViewHolder.setZanButton(holder, ((TextView) convertView.findViewById(R.id.pop)));// 点赞入口
            ViewHolder.setPopIcon(holder, (ImageView) convertView.findViewById(R.id.xiaosanjiao));
            ViewHolder.setThumbsUpText(holder, (TextView) convertView.findViewById(R.id.zan)); // 点赞列表文本
            ViewHolder.setContent(holder, (EmojiTextView) convertView.findViewById(R.id.content)); // 内容
            ViewHolder.setTime(holder, (TextView) convertView.findViewById(R.id.w_time)); // 发布时间
            ViewHolder.setAvatar(holder, (ImageView) convertView.findViewById(R.id.avatar)); // 头像
            ViewHolder.setZanText(holder, (TextView) convertView.findViewById(R.id.del_tv)); // 删除
            ViewHolder.setPosition(holder, (TextView) convertView.findViewById(R.id.position));// 位置文案
            ViewHolder.setImageGrid(holder, ((NoScrollGridView) convertView.findViewById(R.id.gridviewimg)));// 图片
            ViewHolder.setImage(holder, (ImageView) convertView.findViewById(R.id.img));// 单张图片
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for both new and recycled rows. Because of this, bindView must set each visibility
        // and listener in both branches, or a recycled row would keep the previous post's state.
        bindView(holder, position);

        return convertView;
    }

    /**
     * Closes the last comment popup, if it is still showing. Safe to call when no popup was ever
     * created.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Asks for confirmation first. On yes, sends the post id as skill_exchange_id to submitSkill.
     * When the result succeeds, removes the bean from the shared list and refreshes the whole
     * list; a failed or null result only shows its message.
     */
    public final void confirmDeleteSkill(final SkillCenterBean bean) {
        final AlertDialog2 dialog = new AlertDialog2(context, context.getString(R.string.skill_center_del_alert));
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                dialog.dismiss();
                final String id = bean.id;
                Map<String, Object> params = new HashMap<>();
                params.put("skill_exchange_id", bean.id);
                skillService.submitSkill(params, result -> {
                    if (result != null && result.isSuccess()) {
                        showToastRes(R.string.skill_exchange_del_success);
                        // Removal uses the bean's equals. The refresh after it removes the row on
                        // screen.
                        centers.remove(bean);
                        SkillCenterAdapter.this.notifyDataSetChanged();
                    } else {
                        showResultMessage(result);
                    }
                });
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills every view of a row from the bean at this position and builds new nested adapters and
     * listeners each time. The listeners hold on to this bean, so later like, comment and delete
     * actions change the same object that the list holds.
     */
    public final void bindView(final ViewHolder holder, int position) {
        final SkillCenterBean bean = (SkillCenterBean) getItem(position);

        final String avatar = bean.avatar;
        // Loads the avatar URL into the cached ImageView.
        ImageLoader.loadBitmapDisplay(context, avatar, ViewHolder.getAvatar(holder));

        ViewHolder.getNickname(holder).setText(bean.nickname);

        ViewHolder.getTime(holder).setText(DensityUtil.formatTime(bean.w_time));

        // Only an exactly empty remark hides the text view. A null remark takes the visible
        // branch.
        if ("".equals(bean.remark)) {
            ViewHolder.getContent(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getContent(holder).setVisibility(View.VISIBLE);
            ViewHolder.getContent(holder).setText(bean.remark);
            // The remark is set, read back from the view, and replaced by the parser's result. The
            // callback receives the scheme and the matched content of a tapped link.
            ViewHolder.getContent(holder).setText(TextLinkParser.parse(ViewHolder.getContent(holder).getText(), (scheme, content) -> {
                if ("http" == scheme) {
                    QrCodeHandler.create3(context).handleScanResult(content);
                }
            }));
        }

        // Tapping the avatar opens a one-to-one chat with the poster.
        ViewHolder.getAvatar(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat(bean);
            }
        });

        // 能提供的
        SkillColorAdapter skillAdapter = new SkillColorAdapter(context, bean.skill_goodat, R.array.skill_can_colors);
        ViewHolder.getCanSkillGrid(holder).setAdapter(skillAdapter);

        // 需求的
        SkillColorAdapter skillAdapter2 = new SkillColorAdapter(context, bean.skill_want, R.array.skill_want_colors);
        ViewHolder.getWantSkillGrid(holder).setAdapter(skillAdapter2);

        // Ownership check: account and its innerAccount must be non-null. Only the poster sees the
        // delete entry.
        if (account.innerAccount.equals(bean.user_id)) {
            // 自己的，可删除
            ViewHolder.getZanText(holder).setVisibility(View.VISIBLE);

            ViewHolder.getZanText(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeleteSkill(bean);
                }
            });
        } else {
            // 不是自己的，不显示删除
            ViewHolder.getZanText(holder).setVisibility(View.GONE);
            // The listener is cleared as well as hidden, so a recycled row that belonged to the
            // user cannot still delete a post.
            ViewHolder.getZanText(holder).setOnClickListener(null);
        }

        final List<String> image = bean.image;
        // The image grid shows only when the list has at least one entry, even if every entry
        // turns out to be empty after filtering.
        if ((image != null) && (image.size() > 0)) {
            int size = image.size();
            ViewHolder.getImageGrid(holder).setVisibility(View.VISIBLE);
            // Images are laid out three per row.
            ViewHolder.getImageGrid(holder).setNumColumns(3);

            // urls skips empty entries; the grid adapter and the photo viewer both use it, so
            // positions agree.
            List<String> urls = new ArrayList<>();

            for (int i = 0; i < image.size(); i++) {
                if (TextUtils.isEmpty(image.get(i))) {
                    continue;
                }

                urls.add(image.get(i));
            }

            SkillImageAdapter adapter = new SkillImageAdapter(context, urls);

            ViewHolder.getImageGrid(holder).setAdapter(adapter);

            // The click listener gets the same filtered urls list, so grid position i maps to url
            // i in the viewer.
            ViewHolder.getImageGrid(holder).setOnItemClickListener(new ImageClickListener(ViewHolder.getImageGrid(holder), urls));
        } else {
            ViewHolder.getImageGrid(holder).setVisibility(View.GONE);
        }

        final List<String> thumbsup = bean.thumbsup;
        // Joins the liker names with commas, then cuts off the trailing comma. For ["A","B"],
        // names becomes "A,B," and then "A,B". The size > 0 check makes sure there is a comma to
        // cut.
        if ((thumbsup != null) && (thumbsup.size() > 0)) {
            int size = thumbsup.size();
            ViewHolder.getThumbsUpLayout(holder).setVisibility(View.VISIBLE);

            String names = "";
            for (int i = 0; i < size; i++) {
                names += thumbsup.get(i) + ",";
            }

            ViewHolder.getThumbsUpText(holder).setText(names.substring(0, names.length() - 1));
        } else {
            ViewHolder.getThumbsUpLayout(holder).setVisibility(View.GONE);
        }

        // The comment list is bound straight to bean.comment. Adding to or removing from that list
        // and then refreshing commentAdapter updates only the nested list.
        final List<SkillReplyBean> comment = bean.comment;
        if ((comment != null) && (comment.size() > 0)) {
            ViewHolder.getCommentList(holder).setVisibility(View.VISIBLE);

            final SkillReplyAdapter commentAdapter = new SkillReplyAdapter(context, comment);
            ViewHolder.getCommentList(holder).setAdapter(commentAdapter);

            ViewHolder.getCommentList(holder).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // position indexes the same list the nested adapter shows.
                    final SkillReplyBean reply = comment.get(position);
                    // Three cases. The user's own comment can be deleted. On the user's own post,
                    // tapping someone else's comment opens a reply box. Any other tap does
                    // nothing.
                    if (account.innerAccount.equals(reply.user_id)) {
                        // 自己的，可删除
                        confirmDeleteReply(new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A type other than 1 or 2 falls through both branches, so no
                                // request is sent.
                                int type = reply.type;
                                // 1删除评论；2删除回复

                                if (type == 1) {
                                    // flag "0" asks the server to delete. flag "1" with content
                                    // creates an entry, as the comment and reply submissions
                                    // further down show.
                                    Map<String, Object> params1 = new HashMap<>();
                                    params1.put("flag", "0");
                                    params1.put("comment_id", reply.comment_id);
                                    skillService.commentExchange(params1, result -> {
                                        if (result != null && result.isSuccess()) {
                                            comment.remove(reply);
                                            commentAdapter.notifyDataSetChanged();
                                            showToastRes(R.string.skill_exchange_del_success);
                                        } else {
                                            showResultMessage(result);
                                        }
                                    });
                                } else if (type == 2) {
                                    // Replies are deleted through requestUploadToken, the same
                                    // call used to post a reply below. The reply's own id is
                                    // stored in its comment_id field, so it is sent as reply_id.
                                    Map<String, Object> params2 = new HashMap<>();
                                    params2.put("flag", "0");
                                    params2.put("reply_id", reply.comment_id);
                                    skillService.requestUploadToken(params2, result -> {
                                        if (result != null && result.isSuccess()) {
                                            comment.remove(reply);
                                            commentAdapter.notifyDataSetChanged();
                                            showToastRes(R.string.skill_exchange_del_success);
                                        } else {
                                            showResultMessage(result);
                                        }
                                    });
                                }
                            }
                        });
                    } else if (account.innerAccount.equals(bean.user_id)) {
                        // 自己发布的，回复他人的评论
                        showCommentPopup(view, true, reply.nickname, new ReplySubmitListener() {
                            @Override
                            public void onSubmit(final String content) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("flag", "1");
                                params.put("comment_id", reply.comment_id);
                                params.put("content", content);

                                skillService.requestUploadToken(params, result -> {
                                    if (result != null && result.isSuccess()) {
                                        // Builds the new reply locally so the list updates without
                                        // reloading. comment_id takes the id returned by the
                                        // server, so the user can delete this reply later.
                                        SkillReplyBean newReply = new SkillReplyBean();
                                        newReply.type = 2;
                                        newReply.content = content;
                                        newReply.user_id = account.innerAccount;
                                        newReply.nickname = account.nickName;
                                        // The reply is addressed to the author of the tapped
                                        // comment.
                                        newReply.to_nickanme = reply.nickname;
                                        newReply.comment_id = result.getData();
                                        comment.add(newReply);

                                        // Only the nested list is refreshed. The comment list is
                                        // already visible here, so the row's layout does not need
                                        // to be worked out again.
                                        commentAdapter.notifyDataSetChanged();
                                        // 回复成功
                                        showToastRes(R.string.skill_exchange_reply_success);
                                    } else {
                                        showResultMessage(result);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        } else {
            ViewHolder.getCommentList(holder).setVisibility(View.GONE);
        }

        // The small pointer icon shows when likes or comments are visible. The divider shows only
        // when both are. For example: likes shown and no comments gives a visible icon and a
        // hidden divider.
        if ((ViewHolder.getThumbsUpLayout(holder).getVisibility() == View.VISIBLE) || (ViewHolder.getCommentList(holder).getVisibility() == View.VISIBLE)) {
            ViewHolder.getPopIcon(holder).setVisibility(View.VISIBLE);
            if ((ViewHolder.getThumbsUpLayout(holder).getVisibility() == View.VISIBLE) && (ViewHolder.getCommentList(holder).getVisibility() == View.VISIBLE)) {
                ViewHolder.getDivider(holder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getDivider(holder).setVisibility(View.GONE);
            }
        } else {
            ViewHolder.getPopIcon(holder).setVisibility(View.GONE);
            ViewHolder.getDivider(holder).setVisibility(View.GONE);
        }

        // Opens the like/comment popup. The label and the request are chosen from is_thumbs_up
        // when the button is tapped, not when the row is bound.
        ViewHolder.getZanButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String cancel = context.getString(R.string.skill_center_zan);
                // When the post is already liked (1), the popup offers to cancel; for any other
                // value it offers to like.
                String cancelText = bean.is_thumbs_up == 1 ? context.getString(R.string.skill_center_cancel_zan) : context.getString(R.string.skill_center_zan);

                showZanPopup(v, cancelText, new ZanActionListener() {
                    @Override
                    public void onClick() {
                        Map<String, Object> params = new HashMap<>();
                        // The same hideSkill call handles both directions: flag "0" unlikes and
                        // flag "1" likes.
                        if (bean.is_thumbs_up == 1) {
                            //取消点赞
                            params.put("flag", "0");
                            params.put("skill_exchange_id", bean.id);
                            skillService.hideSkill(params, result -> {
                                if (result != null && result.isSuccess()) {
                                    // Removes the user's nickname from the liker names by equals,
                                    // then refreshes everything so the names, icon and divider are
                                    // worked out again.
                                    bean.thumbsup.remove(account.nickName);
                                    bean.is_thumbs_up = 0;

                                    notifyDataSetChanged();
                                } else {
                                    showResultMessage(result);
                                }
                            });
                        } else {
                            //点赞
                            params.put("flag", "1");
                            params.put("skill_exchange_id", bean.id);
                            skillService.hideSkill(params, result -> {
                                if (result != null && result.isSuccess()) {
                                    // Posts with no likes may have a null list. It is created on
                                    // the first like so the add below can work.
                                    if (bean.thumbsup == null) {
                                        bean.thumbsup = new ArrayList<>();
                                    }
                                    bean.thumbsup.add(account.nickName);
                                    bean.is_thumbs_up = 1;
                                    notifyDataSetChanged();
                                } else {
                                    showResultMessage(result);
                                }
                            });
                        }
                    }
                }, bean.nickname, new ReplySubmitListener() {
                    @Override
                    public void onSubmit(final String content) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("flag", "1");
                        params.put("skill_exchange_id", bean.id);
                        params.put("content", content);

                        skillService.commentExchange(params, result -> {
                            if (result != null && result.isSuccess()) {
                                SkillReplyBean newReply = new SkillReplyBean();
                                // Type 1 marks a comment, so the delete branch above sends it to
                                // commentExchange. The new comment is addressed to the poster.
                                newReply.type = 1;
                                newReply.content = content;
                                newReply.user_id = account.innerAccount;
                                newReply.nickname = account.nickName;
                                newReply.to_nickanme = bean.nickname;
                                newReply.comment_id = result.getData();

                                // Posts with no comments may have a null list, so it is created
                                // the first time.
                                if (bean.comment == null) {
                                    bean.comment = new ArrayList<>();
                                }
                                bean.comment.add(newReply);

                                //评论成功
                                showToastRes(R.string.skill_exchange_comment_success);
                                // A full refresh is needed because the comment list, the icon and
                                // the divider may become visible for the first time.
                                notifyDataSetChanged();
                            } else {
                                showResultMessage(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Opens the photo viewer at the tapped image. It passes the url list and the on-screen
     * position and size of each grid cell.
     */
    public class ImageClickListener implements AdapterView.OnItemClickListener {
        public NoScrollGridView imageGrid;
        public List<String> imageList;

        public ImageClickListener(NoScrollGridView imageGrid, List<String> imageList) {
            this.imageGrid = imageGrid;
            this.imageList = imageList;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArrayList<LocationBean> locationlist = new ArrayList<LocationBean>();
            int size = imageList.size();
            for (int i = 0; i < size; i++) {
                LocationBean locationBean = new LocationBean();
                int[] location = new int[2];
                // Child i is paired with url i, so the grid must have a laid-out child for each
                // url. A missing child would make v null.
                View v = imageGrid.getChildAt(i);
                v.getLocationOnScreen(location);
                locationBean.setLocationX(location[0]);
                locationBean.setLocationY(location[1]);

                locationBean.setWidth(v.getWidth());
                locationBean.setHeight(v.getHeight());
                locationlist.add(locationBean);
            }
            Intent intent = new Intent(context, Photo.class);
            // The cast is valid for lists built by bindView, which are always ArrayLists.
            intent.putExtra("images", (ArrayList<String>) imageList);
            intent.putExtra("position", position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationlist", locationlist);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the one-to-one chat screen by fragment class name, passing a Chat built from 0, the
     * poster's user id and the poster's nickname.
     */
    public final void openChat(SkillCenterBean bean) {
        // 打开聊天
        ActivityRouter.startPContentActivity(context, "com.quanovio.app.im.ui.fragment.detial.single.DetailFragment",
                new Chat(0, bean.user_id, bean.nickname));
    }

    /**
     * Shows a yes/no dialog. On yes the listener runs before the dialog is dismissed; on no only
     * the dialog closes.
     */
    public final void confirmDeleteReply(final ConfirmListener listener) {
        final AlertDialog2 dialog = new AlertDialog2(context, context.getString(R.string.skill_center_del_reply_alert));
        dialog.show();
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                listener.onConfirm();
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a full-width input box at the bottom of the screen. isReply chooses the hint ("reply
     * to" or "comment on" the given nickname). The entered text goes to listener.onSubmit.
     */
    public final void showCommentPopup(View v, boolean isReply, final String nickanme, final ReplySubmitListener listener) {
        final View popupView = inflater.inflate(R.layout.pinglun_pop, null);
        final EditText chatText = (EditText) popupView.findViewById(R.id.chattext);
        chatText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        chatText.requestFocus();

        if (isReply) {
            chatText.setHint(String.format(context.getString(R.string.skill_center_reply_hint), nickanme));
        } else {
            chatText.setHint(String.format(context.getString(R.string.skill_center_comment_hint), nickanme));
        }

        final Button send = (Button) popupView.findViewById(R.id.go);

        // The popup is created focusable so the EditText can take keyboard input.
        popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        // A transparent background drawable lets touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The second call replaces the value set by the first, so the mode in effect is
        // SOFT_INPUT_ADJUST_RESIZE.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // However the popup closes, the keyboard is hidden too.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.logInfo("log", "pop ondismiss");
                inputMethodManager.hideSoftInputFromWindow(chatText.getWindowToken(), 0);
            }
        });

        // Runs once on the Timer's background thread after 300 ms to show the keyboard, then
        // cancels the timer so its thread stops.
        final Timer timer = new Timer();
        // 延迟弹出键盘
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(chatText, 0);
                timer.cancel();
            }
        }, 300);

        // Keeps the send button enabled only while the box has text.
        chatText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(chatText.getText().toString())) {
                    send.setEnabled(false);
                } else {
                    send.setEnabled(true);
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = chatText.getText().toString();
                // Checked again on click, though the layout starts the button disabled.
                if (TextUtils.isEmpty(text)) {
                    //评论不能为空
                    showToastRes(R.string.skill_center_reply_error);
                    return;
                }

                // The listener starts an asynchronous request. The keyboard is hidden and the
                // popup closed right away, without waiting for the result.
                listener.onSubmit(text);

                inputMethodManager.hideSoftInputFromWindow(chatText.getWindowToken(), 0);
                // Closes whatever popup the field holds at click time.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows a small popup with two actions: like or unlike, and comment. Its left edge is moved
     * left of the anchor by DensityUtil.dp2px(context, 130), and its top is level with the
     * anchor's top.
     */
    public final void showZanPopup(View anchor, String cancelString, final ZanActionListener zanListener, final String nickname, final ReplySubmitListener replyListener) {
        View view1 = inflater.inflate(R.layout.skill_center_zan__pop, null);
        TextView cancel = (TextView) view1.findViewById(R.id.zan);// 点赞文案
        final ImageView xin = (ImageView) view1.findViewById(R.id.xinimg);

        // Created non-focusable, then made focusable and touchable below so taps outside can
        // dismiss it.
        final PopupWindow pop = new PopupWindow(view1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.friendcircleeditpop);
        pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);

        pop.update();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        pop.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtil.dp2px(context, 130), location[1]);
        cancel.setText(cancelString);
        // Like or unlike: calls zanListener when there is one, then always closes the popup.
        view1.findViewById(R.id.dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanListener != null) {
                    ((ImageHelper)null).release(xin);
                    // 点赞回调
                    zanListener.onClick();
                }

                pop.dismiss();
            }
        });
        // Comment: closes this popup first, then opens the input box at the same anchor as a new
        // comment, not a reply.
        view1.findViewById(R.id.pinglun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showCommentPopup(anchor, false, nickname, replyListener);
            }
        });
    }

    /**
     * Looks up the string resource and shows it through the shared toast.
     */
    public final void showToastRes(int resId) {
        String message = context.getString(resId);
        showToastMessage(message);
    }

    public final void showToastMessage(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }

        toast.show();
    }

    /**
     * Shows the server's info text when there is some. A null result or empty info falls back to
     * the generic unknown-error string.
     */
    public final void showResultMessage(Result result) {
        if ((result != null) && !TextUtils.isEmpty(result.getInfo())) {
            showToastMessage(result.getInfo());
        } else {
            showToastMessage(context.getString(R.string.error_unknow));
        }
    }

    /**
     * Holds the cached child views of one row. Each setter stores the view it is given and returns
     * it; each getter returns the stored view.
     */
    public static class ViewHolder {
        public TextView nicknameView;
        public ImageView avatarView;
        public TextView timeView;
        public EmojiTextView contentView;
        public TextView zanButton;
        public ImageView popIcon;
        public TextView thumbsUpText;
        public LinearLayout thumbsUpLayout;
        public NoScrollListView commentList;
        public NoScrollGridView canSkillGrid;
        public NoScrollGridView wantSkillGrid;
        public NoScrollGridView imageGrid;
        public View dividerView;
        public ImageView imageView;
        public TextView positionView;
        public TextView zanText;

        public static TextView getNickname(ViewHolder holder) {
            return holder.nicknameView;
        }

        public static EmojiTextView getContent(ViewHolder holder) {
            return holder.contentView;
        }

        public static TextView getTime(ViewHolder holder) {
            return holder.timeView;
        }

        public static ImageView getAvatar(ViewHolder holder) {
            return holder.avatarView;
        }

        public static TextView getZanText(ViewHolder holder) {
            return holder.zanText;
        }

        public static NoScrollGridView getImageGrid(ViewHolder holder) {
            return holder.imageGrid;
        }

        public static NoScrollGridView getCanSkillGrid(ViewHolder holder) {
            return holder.canSkillGrid;
        }

        public static NoScrollGridView getWantSkillGrid(ViewHolder holder) {
            return holder.wantSkillGrid;
        }

        public static NoScrollListView getCommentList(ViewHolder holder) {
            return holder.commentList;
        }

        public static View getDivider(ViewHolder holder) {
            return holder.dividerView;
        }

        public static LinearLayout getThumbsUpLayout(ViewHolder holder) {
            return holder.thumbsUpLayout;
        }

        public static TextView getZanButton(ViewHolder holder) {
            return holder.zanButton;
        }

        public static ImageView getPopIcon(ViewHolder holder) {
            return holder.popIcon;
        }

        public static TextView getThumbsUpText(ViewHolder holder) {
            return holder.thumbsUpText;
        }

        public static EmojiTextView setContent(ViewHolder holder, EmojiTextView contentView) {
            holder.contentView = contentView;
            return contentView;
        }

        public static TextView setTime(ViewHolder holder, TextView timeView) {
            holder.timeView = timeView;
            return timeView;
        }

        public static TextView setZanText(ViewHolder holder, TextView zanText) {
            holder.zanText = zanText;
            return zanText;
        }

        public static TextView setPosition(ViewHolder holder, TextView positionView) {
            holder.positionView = positionView;
            return positionView;
        }

        public static TextView setThumbsUpText(ViewHolder holder, TextView thumbsUpText) {
            holder.thumbsUpText = thumbsUpText;
            return thumbsUpText;
        }

        public static TextView setNickname(ViewHolder holder, TextView nicknameView) {
            holder.nicknameView = nicknameView;
            return nicknameView;
        }

        public static ImageView setImage(ViewHolder holder, ImageView imageView) {
            holder.imageView = imageView;
            return imageView;
        }

        public static NoScrollGridView setWantSkillGrid(ViewHolder holder, NoScrollGridView wantSkillGrid) {
            holder.wantSkillGrid = wantSkillGrid;
            return wantSkillGrid;
        }

        public static ImageView setPopIcon(ViewHolder holder, ImageView popIcon) {
            holder.popIcon = popIcon;
            return popIcon;
        }

        public static ImageView setAvatar(ViewHolder holder, ImageView avatarView) {
            holder.avatarView = avatarView;
            return avatarView;
        }

        public static NoScrollGridView setCanSkillGrid(ViewHolder holder, NoScrollGridView canSkillGrid) {
            holder.canSkillGrid = canSkillGrid;
            return canSkillGrid;
        }

        public static TextView setZanButton(ViewHolder holder, TextView zanButton) {
            holder.zanButton = zanButton;
            return zanButton;
        }

        public static NoScrollGridView setImageGrid(ViewHolder holder, NoScrollGridView imageGrid) {
            holder.imageGrid = imageGrid;
            return imageGrid;
        }

        public static NoScrollListView setCommentList(ViewHolder holder, NoScrollListView commentList) {
            holder.commentList = commentList;
            return commentList;
        }

        public static View setDivider(ViewHolder holder, View dividerView) {
            holder.dividerView = dividerView;
            return dividerView;
        }

        public static LinearLayout setThumbsUpLayout(ViewHolder holder, LinearLayout thumbsUpLayout) {
            holder.thumbsUpLayout = thumbsUpLayout;
            return thumbsUpLayout;
        }
    }

    /**
     * Called when the like entry in the popup is tapped.
     */
    public interface ZanActionListener {
        void onClick();
    }

    /**
     * Receives the non-empty text entered in the comment popup.
     */
    public interface ReplySubmitListener {
        void onSubmit(String content);
    }

    /**
     * Called when the user confirms deleting a comment or reply.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
