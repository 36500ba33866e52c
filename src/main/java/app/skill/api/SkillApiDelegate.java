/*
 * Implements SkillApi by forwarding every call unchanged to a SkillServiceImpl created in the
 * constructor. It also offers a shared instance that is built lazily on the first getInstance
 * call. It adds no caching, mapping or threading of its own.
 */
package app.skill.api;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.my.skill.bean.SkillCenterDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import app.skill.impl.SkillServiceImpl;

public class SkillApiDelegate implements SkillApi {

    /**
     * Stays null until the first getInstance call.
     */
    private static SkillApiDelegate instance;

    private SkillApi api;

    /**
     * The constructor is public, so callers can also create extra instances, each with its own
     * SkillServiceImpl, separate from the shared one.
     */
    public SkillApiDelegate() {
        api = new SkillServiceImpl();
    }

    public static SkillApiDelegate getInstance() {

        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SkillApiDelegate.class) {
                if (instance == null) {
                    instance = new SkillApiDelegate();
                }
            }
        }

        return instance;
    }

    @Override
    public Observable<Result> submitSkill(Map map) {
        return api.submitSkill(map);
    }

    @Override
    public Observable<Result<List<SkillBean>>> loadSkills(Map map) {
        return api.loadSkills(map);
    }

    @Override
    public Observable<Result> deleteSkill(Map map) {
        return api.deleteSkill(map);
    }

    @Override
    public Observable<Result> updateSkill(Map map) {
        return api.updateSkill(map);
    }

    @Override
    public Observable<Result<SkillCenterDataBean>> loadSkillCenter(Map map) {
        return api.loadSkillCenter(map);
    }

    @Override
    public Observable<Result> hideSkill(Map map) {
        return api.hideSkill(map);
    }

    @Override
    public Observable<Result<String>> commentExchange(Map map) {
        return api.commentExchange(map);
    }

    @Override
    public Observable<Result<List<SkillBean>>> loadMySkills(Map map) {
        return api.loadMySkills(map);
    }

    @Override
    public Observable<Result<String>> fetchUploadToken(Map map) {
        return api.fetchUploadToken(map);
    }

}
