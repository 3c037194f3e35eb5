/*
 * Lists the current user's permissions as a name-to-integer map, and the role types and simplified
 * user roles the user may see, each through a parameterless GET.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.http.model.UserRole;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * AppUser 相关
 */
public interface UserService {

    @GET("v6/appUser/getUserPermissionsList")
    Observable<Map<String, Integer>> getUserPermissionsList();

    /**
     * 获取可见角色类型
     */
    @GET("v6/appUser/getVisibleRoleType")
    Observable<List<String>> getVisibleRoleType();

    /**
     * 获取可见UserRole
     */
    @GET("v6/appUser/getVisibleSimpleUserRoles")
    Observable<List<UserRole>> getVisibleUserRoles();
}
