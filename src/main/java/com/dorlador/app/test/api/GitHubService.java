/*
 * Sample Retrofit interface whose getRepos puts org into the path and returns an Org list through
 * the callback.
 */
package com.dorlador.app.test.api;

import com.dorlador.app.test.api.model.Org;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * 网络请求框架使用示例接口: 某组织的仓库列表
 */
public interface GitHubService {

    @GET("/orgs/{org}/repos")
    void getRepos(@Path("org") String org, Callback<List<Org>> cb);
}
