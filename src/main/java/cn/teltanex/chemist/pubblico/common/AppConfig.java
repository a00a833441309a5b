package cn.teltanex.chemist.pubblico.common;

/**
 * 本地配置项
 */
public class AppConfig {

    // 程序调试模式开关
    public static boolean isDebug = false;

    // 程序运行版本号
    public static int versionCode = 0;

    // 程序cache路径
    public static String cacheRoot = "/chemist/cache/";

    // 数据图像
    public static String imgDir = "imgs/";

    // 数据库 与 用户状态 数据
    public static String dataDir = "data/";

    // 临时文件 包含图像
    public static String tempDir = "temp/";

    // 数据库文件
    public static String dbDir = "db/";

    // 程序下载文件：包含apk
    public static String downloadDir = "download/";

    // 拍照图像文件
    public static String pictureDir = "imgs/picture/";

    // 文件
    public static String fileDir = "file/";

    // 是否使用程序数据缓存
    public static boolean isCacheEnabled = true;

    // 是否启用程序运行日志
    public static boolean isLogEnabled = true;

    // Schema版本号
    public static int schemaVersion = 2;

    // 是否启用消息通知服务
    public static boolean isNotifyEnabled = true;

    // 是否启用数据更新服务
    public static boolean isSyncEnabled = true;

    // 是否启用差异升级服务
    public static boolean isUpdateEnabled = true;

    // Api版本号
    public static String apiVersion = "13";

}
