/*
 * Answers area lookups synchronously from the local area database through a lazily created
 * singleton. The children of parentCode are wrapped in a Result with status 1 and passed straight
 * to the callback on the calling thread.
 */
package app.core.main.api;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Area lookups by parent code and level for the area picker. The server path of the fourth level is
 * nowhere in the code, so the children come from the downloaded area database, as for the other
 * levels; the answer has the Result shape the picker reads.
 */
public class CityServiceImpl {

    public static CityServiceImpl instance;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized CityServiceImpl getInstance() {
        if (instance == null) {
            instance = new CityServiceImpl();
        }
        return instance;
    }

    public void listCities(String parentCode, String level, Consumer<Result> callback) {
        Result<List<City>> result = new Result<>();
        result.data = new CityImpl().queryChild(parentCode);
        result.setStatus(1);
        try {
            // An exception thrown by the callback is printed and swallowed, so it never reaches
            // the caller.
            callback.accept(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
