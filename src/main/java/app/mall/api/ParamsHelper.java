/*
 * Turns a caller's map into request parameters by delegating to the ApiConfig singleton and taking
 * the map field of its result, either as built or as signed.
 */
package app.mall.api;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;

public class ParamsHelper {

    public Map<String, Object> buildParams(Map<String, Object> param){
        Map<String, Object> map = ApiConfig.getInstance().buildParams(param).map;
        return map;
    }

    /** The same as buildSignedParams (the supply repository's name for it). */
    public Map<String, Object> sign(Map<String, Object> param){
        return buildSignedParams(param);
    }

    public Map<String, Object> buildSignedParams(Map<String, Object> param){
        // Repositories send this returned map, not the one passed in.
        Map<String, Object> map = ApiConfig.getInstance().buildSignedParams(param).map;
        return map;
    }


}
