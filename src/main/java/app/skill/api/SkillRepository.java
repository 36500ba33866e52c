/*
 * Lets callers pass a parameter map and an RxJava Consumer instead of handling Observables. Each
 * method gets the Observable from the shared SkillApiDelegate and hands it with the callback to
 * the inherited subscribe. The final four methods are aliases that map screen terms onto these
 * calls. A lazily created shared instance is offered, guarded the same way as in SkillApiDelegate.
 */
package app.skill.api;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.my.skill.bean.SkillCenterDataBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import app.shop.core.base.mvp.BasePresenter;

public class SkillRepository extends BasePresenter implements SkillService {

    private SkillApiDelegate api;

    private static SkillRepository instance;

    public SkillRepository() {
        // Every instance, including ones made through the public constructor, uses the same
        // delegate singleton.
        this.api = SkillApiDelegate.getInstance();
    }

    public static SkillRepository getInstance() {
        if (instance == null) {
            synchronized (SkillRepository.class) {
                if (instance == null) {
                    instance = new SkillRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The callback and the Observable go together to subscribe, which comes from BasePresenter.
     */
    public void submitSkill(Map map, Consumer<Result> callback) {
        subscribe(api.submitSkill(map), callback);
    }

    public void deleteSkill(Map map, Consumer<Result> callback) {
        subscribe(api.deleteSkill(map), callback);
    }

    public void loadMySkills(Map map, Consumer<Result<List<SkillBean>>> callback) {
        subscribe(api.loadMySkills(map), callback);
    }

    public void loadSkillCenter(Map map, Consumer<Result<SkillCenterDataBean>> callback) {
        subscribe(api.loadSkillCenter(map), callback);
    }

    public void loadSkills(Map map, Consumer<Result<List<SkillBean>>> callback) {
        subscribe(api.loadSkills(map), callback);
    }

    /**
     * Named differently from the underlying fetchUploadToken, though it forwards the query map
     * unchanged.
     */
    public void requestUploadToken(Map query, Consumer<Result<String>> callback) {
        subscribe(api.fetchUploadToken(query), callback);
    }

    public void updateSkill(Map map, Consumer<Result> callback) {
        subscribe(api.updateSkill(map), callback);
    }

    public void hideSkill(Map map, Consumer<Result> callback) {
        subscribe(api.hideSkill(map), callback);

    }

    public void commentExchange(Map map, Consumer<Result<String>> callback) {
        subscribe(api.commentExchange(map), callback);
    }

    /** All skill tags (user/skill/SkillLists), as the my-skills screen names it. */
    public void getAllSkills(Map map, Consumer<Result<List<SkillBean>>> callback) {
        // Pure alias: the arguments pass straight through to loadSkills.
        loadSkills(map, callback);
    }

    /** The user's own tags (user/skill/SkillListsGoodAt). */
    public void getMySkills(Map map, Consumer<Result<List<SkillBean>>> callback) {
        loadMySkills(map, callback);
    }

    /** Saves the user's tags (user/skill/SkillSetGoodAt). */
    public void saveSkills(Map map, Consumer<Result> callback) {
        updateSkill(map, callback);
    }

    /** Publishes a skill exchange; deleteSkill is the call that posts to user/skill/ExchangeAdd. */
    public void publishExchangeSkill(Map map, Consumer<Result> callback) {
        deleteSkill(map, callback);
    }
}
