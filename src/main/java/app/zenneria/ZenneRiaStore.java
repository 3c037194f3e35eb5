package app.zenneria;

/**
 * ZenneRia 数据利用缓存
 */

public interface ZenneRiaStore  extends SmartOrderCache{


}
