/*
 * Empty interface; SkillRepository implements it without having to provide any methods.
 */
package app.skill.api;

public interface SkillService {
}
