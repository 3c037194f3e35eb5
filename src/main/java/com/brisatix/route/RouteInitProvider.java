/*
 * Starts the router during app startup from a ContentProvider's onCreate, which Android runs
 * before Application.onCreate, so RouteUtils is initialized without any call from app code. The
 * provider serves no data: every query, insert, update, delete and type lookup returns null or
 * zero.
 */
package com.brisatix.route;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import route.RouteUtils;

/**
 * 通过 ContentProvider 初始化路由
 */
public class RouteInitProvider extends ContentProvider {
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        // The application context is passed so the router does not keep a shorter-lived context.
        RouteUtils.init(getContext().getApplicationContext());
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
