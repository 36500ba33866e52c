package net.ellazo;

import d.h.b.m_2;

import h.a.q;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    q<m_2> postForm(@Url String url, @FieldMap Map<String, Object> params);

}
