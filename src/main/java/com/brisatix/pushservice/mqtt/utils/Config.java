/*
 * Holds MQTT connection settings and reads and writes them under fixed key constants. Static
 * helpers read single values from the PushDatabase singleton and fall back to a default when an
 * item is absent. An instance made by ConfigBuilder carries host, environment, username and
 * password, and fillMap writes all four into a DatabaseHelper. The builder derives the host from
 * the chosen environment unless a host is set afterwards, and build rejects a null host.
 */
package com.brisatix.pushservice.mqtt.utils;

import android.content.Context;

import com.google.common.base.Preconditions;

import app.config4.EnvConfig;
import app.push2.PushDatabase;

import net.grandcentrix.tray.core.ItemNotFoundException;

import db.DatabaseHelper;

public class Config
{
    /**
     * These storage keys are shared by the loaders, the savers and fillMap, so a changed value no
     * longer finds data already stored under the old key.
     */
    public static final String MQTT_HOST = "MQTT_HOST";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String EXPIRE_TIME = "EXPIRE_TIME";

    public static final String ENV = "ENV";
    public static enum ConfigEnv { PROD, DEV; }

    public static Config.ConfigBuilder builder() { return new Config.ConfigBuilder(); }

    /**
     * Returns "" rather than null when no username is stored, after printing the
     * ItemNotFoundException.
     */
    public static String loadUsername(Context context)
    {
        try {
            return PushDatabase.getInstance(context).getString(USERNAME);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String loadPassword(Context context)
    {
        try {
            return PushDatabase.getInstance(context).getString(PASSWORD);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A missing expire time reads as 0L instead of propagating the lookup failure.
     */
    public static Long loadExpireTime(Context context)
    {
        try {
            return PushDatabase.getInstance(context).getLong(EXPIRE_TIME);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * A stored 0 maps to PROD and every other integer to DEV, matching the 0/1 that setEnv
     * assigns; a missing value also gives DEV, as does the -1 a builder keeps when setEnv was
     * never called.
     */
    public static ConfigEnv loadEnv(Context context)
    {
        try {
            int env = PushDatabase.getInstance(context).getInt(ENV);
            return env == 0 ? ConfigEnv.PROD : ConfigEnv.DEV;
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        return ConfigEnv.DEV;
    }

    /**
     * The broker stored by the last fillMap, "" when none.
     */
    public static String getMqttServer(Context context)
    {
        return PushDatabase.getInstance(context).getString(MQTT_HOST, "");
    }

    /**
     * The MQTT password (token) stored by the last fillMap, "" when none.
     */
    public static String getMqttToken(Context context)
    {
        // Reads the same PASSWORD key as loadPassword, but supplies a default instead of catching
        // an exception.
        return PushDatabase.getInstance(context).getString(PASSWORD, "");
    }

    /**
     * Writes to PushDatabase directly, unlike fillMap, which writes to the DatabaseHelper it is
     * given.
     */
    public static void saveExpireTime(Context context, Long time)
    {
        PushDatabase.getInstance(context).putLong(EXPIRE_TIME, time);
    }

    public final String host;
    public final String username;
    public final String password;
    /**
     * 0 for PROD, 1 for DEV, or -1 when the builder never had setEnv called.
     */
    public final int env;

    public Config(String host, int env, String username, String password)
    {
        this.host = host;
        this.env = env;
        this.username = username;
        this.password = password;
    }

    public String getHost() { return this.host; }

    public int getEnv() { return this.env; }

    public String getUsername()
    {
        return this.username;
    }

    public String getPassword()
    {
        return this.password;
    }

    /**
     * Uses the same keys the static loaders read, and returns this so it can be chained after
     * build().
     */
    public Config fillMap(DatabaseHelper params)
    {
        params.putInt(ENV, getEnv());
        params.put(MQTT_HOST, getHost());
        params.put(USERNAME, getUsername());
        params.put(PASSWORD, getPassword());
        return this;
    }

    public static final class ConfigBuilder
    {
        /**
         * Host starts null so build() fails unless setEnv or setHost supplied one; env starts at
         * -1, meaning no environment chosen.
         */
        public String host = null;
        public String username;
        public String password;
        public int env = -1;

        public ConfigBuilder() {}

        public ConfigBuilder setPassword(String password)
        {
            this.password = password;
            return this;
        }

        public ConfigBuilder setUsername(String username)
        {
            this.username = username;
            return this;
        }

        public ConfigBuilder setHost(String host)
        {
            this.host = host;
            return this;
        }

        /**
         * Overwrites host, so setHost must come after setEnv to target another broker; when the
         * system property named by EnvConfig.MQTT_PROPERTY is set, it replaces the per-environment
         * default for both environments.
         */
        public ConfigBuilder setEnv(ConfigEnv env)
        {
            switch (env)
            {
                case PROD:
                    this.host = System.getProperty(EnvConfig.MQTT_PROPERTY, "tcp://rmqx-app.pushhost.example:1883");
                    this.env = 0;
                    break;
                case DEV:
                    this.host = System.getProperty(EnvConfig.MQTT_PROPERTY, "tcp://rmqx.devhost.example:1883");
                    this.env = 1;
                    break;
            }
            return this;
        }

        public Config build()
        {
            // Preconditions.checkNotNull throws NullPointerException when no host was set, while
            // username and password may stay null.
            return new Config(Preconditions.checkNotNull(this.host), this.env, this.username, this.password);
        }
    }
}
