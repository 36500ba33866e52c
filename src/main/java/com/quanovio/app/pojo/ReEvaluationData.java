/*
 * Wraps the eva_exts array as a list of items, each carrying eval_id, zhui_content and zhui_img
 * strings; a missing array leaves the list null.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

import java.util.List;

public class ReEvaluationData extends BaseBean {

    /**
     * eva_exts : [{"eval_id":"74503","zhui_content":"评论商家物流12222333","zhui_img":""}]
     */

    public List<ReEvluateItem> eva_exts;

    public static class ReEvluateItem {
        /**
         * eval_id : 74503
         * zhui_content : 评论商家物流12222333
         * zhui_img :
         */

        public String eval_id;
        public String zhui_content;
        public String zhui_img;
    }
}
