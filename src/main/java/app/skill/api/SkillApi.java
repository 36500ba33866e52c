/*
 * Declares the skill network operations. Each one takes an untyped parameter map and returns an
 * RxJava Observable of Result, with typed payloads for skill lists, skill-centre data and string
 * replies.
 */
package app.skill.api;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.my.skill.bean.SkillBean;
import com.quanovio.app.my.skill.bean.SkillCenterDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SkillApi {

    Observable<Result> submitSkill(Map map);

    Observable<Result<List<SkillBean>>> loadSkills(Map map);

    Observable<Result> deleteSkill(Map map);

    Observable<Result> updateSkill(Map map);

    Observable<Result<SkillCenterDataBean>> loadSkillCenter(Map map);

    Observable<Result> hideSkill(Map map);

    Observable<Result<String>> commentExchange(Map map);

    Observable<Result<List<SkillBean>>> loadMySkills(Map map);

    Observable<Result<String>> fetchUploadToken(Map map);
}
