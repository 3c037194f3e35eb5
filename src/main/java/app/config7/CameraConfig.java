package app.config7;

public class CameraConfig {

    /**
     * These inner classes hold only compile-time constants, so they are read as
     * CameraConfig.ResultType.modeOne without an outer instance.
     */
    public class ResultType {

        public static final int modeOne = 1;
        public static final int modeTwo = 2;
        public static final int modeThree = 3;
        public static final int modeFour = 4;

    }

    /**
     * A value put under one of these keys must be read back with the same constant. A mismatched
     * string silently yields no extra.
     */
    public class ExtraKeys {

        // 拍照
        public static final String photoEnableKey = "photo_enable";
        // 拍摄
        public static final String videoEnableKey = "video_enable";
        // 显示网格
        public static final String showGridKey = "show_grid";
        // 标题
        public static final String titleKey = "title";
        // 文件名
        public static final String fileNameKey = "file_name";
        // 封面
        public static final String coverUrlKey = "cover_url";
        // 主题色
        public static final String themeColorKey = "theme_color";
        // 录制时长
        public static final String maxDurationKey = "max_duration";
        // 编辑配置
        public static final String editOptionKey = "edit_option";
        // 保存相册
        public static final String saveAlbumKey = "save_album";

        public static final String mustEditKey = "must_edit";

        public static final String photoResultKey = "photo_result";

        public static final String videoResultKey = "video_result";
    }

    /**
     * Not final, so any code can reassign it at runtime. Its value at the moment of use is what
     * counts. The setting rennevel.server (EnvConfig.host) points it at that server.
     */
    public static String apiBaseUrl = app.config4.EnvConfig.host("https://video-api.example", "https://video-api.example", "https://video-api.example") + "/";

}
